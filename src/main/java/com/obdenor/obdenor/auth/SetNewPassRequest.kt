/*
 * Password-reset body whose property names already match its snake_case keys; email and phone may
 * be null.
 */
package com.obdenor.obdenor.auth

data class SetNewPassRequest(
        val token_id: Long,
        val token_hash: String,
        val email: String?,
        val phone: String?,
        val code: String,
        val password: String,
        val password_confirmation: String
)
