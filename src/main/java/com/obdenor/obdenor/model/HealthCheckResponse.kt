/*
 * Holds the active flag that Gson reads from the is_active JSON field.
 */
package com.obdenor.obdenor.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HealthCheckResponse(
    @SerializedName("is_active") val isActive: Boolean
): Serializable
