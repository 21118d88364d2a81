/*
 * Wraps a success payload or a BaseError with a flag that defaults to false, so an empty instance
 * reads as failed.
 */
package com.obdenor.obdenor.common.model.network

import com.obdenor.obdenor.common.model.BaseError

data class ApiResponse<T>(
    val success: T? = null,
    val error: BaseError? = null,
    val isSuccess: Boolean = false
)
