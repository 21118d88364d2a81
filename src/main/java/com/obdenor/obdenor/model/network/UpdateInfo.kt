/*
 * Gson-mapped holder of a single last_modified_at string value.
 */
package com.obdenor.obdenor.model.network

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("last_modified_at") val lastModified: String,
)
