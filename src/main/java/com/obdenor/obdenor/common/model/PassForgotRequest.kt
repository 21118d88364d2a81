/*
 * Password reset request by email or phone; both default to null.
 */
package com.obdenor.obdenor.common.model

data class PassForgotRequest(
    val email: String? = null,
    val phone: String? = null
)
