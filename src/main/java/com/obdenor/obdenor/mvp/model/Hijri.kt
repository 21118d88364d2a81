/*
 * Room entity and Gson model pairing a Gregorian date string with an optional Hijri date, their
 * text forms and a language id, stored in table miladi_hicri.
 */
package com.obdenor.obdenor.mvp.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * uid defaults to 0, so Room assigns a new key on insert; the bayram check is true for hijriDate
 * 1445-10-01 or 1445-12-10, and false when hijriDate is null.
 */
@Entity(tableName = "miladi_hicri")
data class Hijri(
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0,
    @SerializedName("miladi_tarih") @ColumnInfo(name = "miladi_tarih") val miladiDate: String,
    @SerializedName("miladi_tarih_yazi") @ColumnInfo(name = "miladi_tarih_yazi") val miladiText: String?,
    @SerializedName("hicri_tarih") @ColumnInfo(name = "hicri_tarih") val hijriDate: String?,
    @SerializedName("hicri_tarih_yazi") @ColumnInfo(name = "hicri_tarih_yazi") val hijriText: String?,
    @ColumnInfo(name = "dil_id") var langId: Int = 0
) {
    // 1 Shawwal or 10 Dhu al-Hijjah in the hijri date
    fun isFirstDayOfBayram() =
        hijriDate?.endsWith("-10-01") == true || hijriDate?.endsWith("-12-10") == true
}
