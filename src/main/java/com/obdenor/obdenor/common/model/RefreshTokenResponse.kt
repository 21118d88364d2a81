/*
 * Response holding one non-null token string and nothing else.
 */
package com.obdenor.obdenor.common.model

data class RefreshTokenResponse(
    val token: String
)
