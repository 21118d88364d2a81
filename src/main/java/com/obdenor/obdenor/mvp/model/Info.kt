/*
 * Room entity for table info that Gson fills from the baslik and icerik JSON keys.
 */
package com.obdenor.obdenor.mvp.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "info")
data class Info(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @SerializedName("baslik") val title: String,
    @SerializedName("icerik") val content: String?,
    var langId: Int = 0
) : Serializable
