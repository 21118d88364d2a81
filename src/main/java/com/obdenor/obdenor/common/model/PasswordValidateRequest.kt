/*
 * Request body pairing a code with the new password.
 */
package com.obdenor.obdenor.common.model

data class PasswordValidateRequest(
    val code: String,
    val newPassword: String
)
