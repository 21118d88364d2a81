/*
 * Implements WelcomeRepository by combining the network API with AuthController and stored
 * preferences. The profile is fetched through apiWrapper, while user and token data are written
 * only through AuthController.saveAuthData.
 */
package com.obdenor.obdenor.activities

import com.obdenor.obdenor.auth.AuthToken
import com.obdenor.obdenor.auth.AuthUser
import com.obdenor.obdenor.auth.ProfileResponse
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.feature.auth.AuthController
import com.obdenor.obdenor.model.network.ApiResponse
import com.obdenor.obdenor.network.Api
import com.obdenor.obdenor.network.apiWrapper
import timber.log.Timber

class WelcomeRepositoryImpl(
        private val authController: AuthController,
        private val pref: PrefWrapper,
        private val api: Api,
):WelcomeRepository {

    override suspend fun getProfile(): ApiResponse<ProfileResponse> = apiWrapper { api.getProfile() }

    /**
     * Returns a token only when AuthController reports access; the id and hash come from
     * preferences, and otherwise the result is null.
     */
    override fun currentAuth(): AuthToken? {
        return if(authController.hasAccess()) {
            pref.run {
                AuthToken().apply {
                    hash = accessTokenHash
                    id = accessTokenId
                }
            }
        } else {
            null
        }
    }

    /**
     * Only the first and last name are kept, with subscriptionIsValidUntil passed as the expiry;
     * all other profile fields are dropped.
     */
    override fun setHasAccess(profile: ProfileResponse) {
        AuthUser().apply {
            firstName = profile.firstName
            lastName = profile.lastName
        }.also {
            authController.saveAuthData(
                    expiresAt = profile.subscriptionIsValidUntil,
                    user = it
            )
        }
    }

    override fun saveToken( tokenId: String, tokenHash: String) {
        try {
            AuthToken(
                    id = tokenId.toLong(),
                    hash = tokenHash
            ).let {
                authController.saveAuthData(
                        accessToken = it
                )
            }
        }catch (e: Exception){
            Timber.e(e)
        }
    }
}
