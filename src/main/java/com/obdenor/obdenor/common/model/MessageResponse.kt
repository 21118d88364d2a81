/*
 * Holds a single message string as the entire response body.
 */
package com.obdenor.obdenor.common.model

data class MessageResponse(
    val message: String
)
