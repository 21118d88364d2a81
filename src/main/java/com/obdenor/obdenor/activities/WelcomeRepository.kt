/*
 * Declares what the welcome flow needs: loading the profile, reading the stored token, and saving
 * access and token data.
 */
package com.obdenor.obdenor.activities

import com.obdenor.obdenor.auth.AuthToken
import com.obdenor.obdenor.auth.ProfileResponse
import com.obdenor.obdenor.model.network.ApiResponse

interface WelcomeRepository {
    suspend fun getProfile(): ApiResponse<ProfileResponse>
    fun currentAuth() : AuthToken?
    fun setHasAccess(profile: ProfileResponse)
    fun saveToken(tokenId: String, tokenHash: String)
}
