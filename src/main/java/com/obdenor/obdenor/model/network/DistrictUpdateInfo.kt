/*
 * Gson-mapped pair of a bolge_id district id and its last_modified_at string.
 */
package com.obdenor.obdenor.model.network

import com.google.gson.annotations.SerializedName

data class DistrictUpdateInfo(
    @SerializedName("last_modified_at") val lastModified: String,
    @SerializedName("bolge_id") val districtId: Int
)
