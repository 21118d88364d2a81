/*
 * Declares the contract for checking login and access state, storing auth data, and clearing
 * access.
 */
package com.obdenor.obdenor.feature.auth

import com.obdenor.obdenor.auth.AuthToken
import com.obdenor.obdenor.auth.AuthUser

interface AuthController {
    fun isLoggedIn(): Boolean
    fun hasAccess(): Boolean
    fun saveAuthData(token: AuthToken? = null, subsExpire: String? = "", user: AuthUser? = null)
    fun clearAccess()
}
