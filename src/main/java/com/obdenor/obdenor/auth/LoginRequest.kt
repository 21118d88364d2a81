/*
 * Login body where email or phone may stay empty; the password is required.
 */
package com.obdenor.obdenor.auth

data class LoginRequest(
        val email: String = "",
        val phone: String = "",
        val password: String
)
