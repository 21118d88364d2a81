/*
 * Holds an error message and numeric code, either of which may be null.
 */
package com.obdenor.obdenor.common.model.network

data class ApiError(
    val message: String?,
    val code: Int?
)
