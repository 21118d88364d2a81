/*
 * Serializable Gson model that maps the image_url and updated_at JSON keys to strings.
 */
package com.obdenor.obdenor.mvp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Sponsor(
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("updated_at") val updatedAt: String
) : Serializable
