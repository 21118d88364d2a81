/*
 * Wraps a single boolean success flag as a response body.
 */
package com.obdenor.obdenor.common.model

data class SuccessResponse(val success: Boolean)
