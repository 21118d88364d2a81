/*
 * Serializable record that Gson fills from the baslik and icerik JSON keys into title and content;
 * langId defaults to 0.
 */
package com.obdenor.obdenor.common.model.db

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Info (
    val id: Long,

    @SerializedName("baslik")
    val title: String,

    @SerializedName("icerik")
    val content: String?,

    var langId: Int = 0
) : Serializable
