package com.obdenor.obdenor.feature.auth

import com.obdenor.obdenor.common.model.RefreshTokenResponse
import com.obdenor.obdenor.common.model.User
import com.obdenor.obdenor.common.model.network.ApiResponse

interface AuthDataSource {
    fun isLoggedIn(): Boolean

    fun getToken(): String

    fun getUserId(): Long?

    /**
     * Every argument is optional: a missing token keeps the stored one, a missing expiry clears it.
     */
    fun saveAuthDataNew(
        token: String? = null,
        expiresAt: String? = "",
        user: User? = null,
        offerType: Int? = null
    )

    suspend fun refreshSession(): ApiResponse<RefreshTokenResponse>

    fun isTokenExpired(): Boolean

    fun logout()

    fun clearAuthData()

    fun hasSavedAuthData(): Boolean

    fun isRememberMe(): Boolean
}
