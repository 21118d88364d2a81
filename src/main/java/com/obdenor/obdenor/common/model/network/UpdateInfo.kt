/*
 * Carries one section's last-modified stamp as a raw, unparsed string.
 */
package com.obdenor.obdenor.common.model.network

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("last_modified_at")
    val lastModified: String
)
