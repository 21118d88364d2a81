/*
 * Holds an optional typed success value and an optional BaseError, both defaulting to null.
 */
package com.obdenor.obdenor.model.network

import com.obdenor.obdenor.common.model.BaseError

data class ApiResponse<T>(
    val success: T? = null,
    val error: BaseError? = null
)
