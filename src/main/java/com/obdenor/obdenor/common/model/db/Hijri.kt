/*
 * Gson-mapped date record whose hijriDate, read as year-month-day, drives the holiday checks.
 */
package com.obdenor.obdenor.common.model.db

import com.google.gson.annotations.SerializedName

data class Hijri(
    var uid: Int = 0,

    @SerializedName("miladi_tarih")
    val miladiDate: String,

    @SerializedName("miladi_tarih_yazi")
    val miladiText: String?,

    @SerializedName("hicri_tarih")
    val hijriDate: String?,

    @SerializedName("hicri_tarih_yazi")
    val hijriText: String?,

    var langId: Int = 0
) {

    /**
     * Substring match: 1445-10-01 gives true, and null gives false.
     */
    fun isFirstDayOfBayram(): Boolean {
        return (hijriDate?.contains("-10-01") == true) ||
                (hijriDate?.contains("-12-10") == true)
    }

    /**
     * 1445-09-15 splits to month 09, so true; an unpadded 9 or anything not in three parts gives
     * false.
     */
    fun isRamadan(): Boolean {
        val list = hijriDate?.split("-")
        return list != null && list.size == 3 && list[1] == "09"
    }
}
