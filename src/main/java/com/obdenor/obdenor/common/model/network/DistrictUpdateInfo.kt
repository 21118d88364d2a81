/*
 * Pairs a district id with that district's last-modified stamp, read by Gson from snake_case keys.
 */
package com.obdenor.obdenor.common.model.network

import com.google.gson.annotations.SerializedName

data class DistrictUpdateInfo(
    @SerializedName("last_modified_at")
    val lastModified: String,
    @SerializedName("bolge_id")
    val districtId: Int
)
