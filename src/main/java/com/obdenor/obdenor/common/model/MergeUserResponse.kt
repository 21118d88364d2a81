/*
 * Holds only a message string, which is the whole reply payload.
 */
package com.obdenor.obdenor.common.model

data class MergeUserResponse(
    val message: String
)
