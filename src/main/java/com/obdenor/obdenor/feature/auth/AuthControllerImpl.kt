/*
 * Keeps session state, with the token in a StringStore and all else in PurchasePrefs fields.
 * refreshSession calls the API through apiWrapper and on success passes the new token to
 * saveAuthDataNew. clearAuthData blanks orderId and purchaseToken, which turns hasSavedAuthData
 * false.
 */
package com.obdenor.obdenor.feature.auth

import com.obdenor.obdenor.common.model.RefreshTokenResponse
import com.obdenor.obdenor.common.model.User
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.common.pref.StringStore
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import logging.AppLogger

class AuthControllerImpl(
    private val pref: PurchasePrefs,
    private val api: ApiService,
    private val tokenHolder: StringStore,
) : AuthDataSource {


    override suspend fun refreshSession(): ApiResponse<RefreshTokenResponse> {
        return apiWrapper { api.refreshToken() }
            .also {
                // Only a success saves anything. The stored expiry and offer type are kept.
                it.success?.let { r ->
                    saveAuthDataNew(r.token, pref.receiptData, offerType = pref.purchaseLevel)
                    AppLogger.log("refreshToken success")
                }
            }
    }

    override fun isLoggedIn(): Boolean = pref.isTrialActive
    /**
     * The id is trialEndTime only when it is positive; zero or a negative value gives null.
     */
    override fun getUserId(): Long? = pref.trialEndTime.takeIf { it > 0L }
    override fun getToken(): String = tokenHolder.read()

    override fun clearAuthData() {
        pref.orderId = ""
        pref.purchaseToken = ""
    }

    /**
     * True exactly when purchaseToken is non-empty, since isReady always returns true.
     */
    override fun hasSavedAuthData(): Boolean {
        return isTokenExpired() && isReady()
    }

    override fun saveAuthDataNew(
        token: String?,
        expiresAt: String?,
        user: User?,
        offerType: Int?,
    ) {
        token?.let {
            tokenHolder.write(it)
        }
        // A null expiry overwrites with an empty string, and a null user leaves the user id and
        // registered flag unchanged.
        pref.orderId = expiresAt ?: ""
        user?.let {
            pref.purchaseTime = it.id
            pref.isTrialActive = it.registered
        }
        // Written even when null, so a null offerType clears the stored level.
        pref.purchaseLevel = offerType
    }

    /**
     * refreshSession later passes receiptData as the expiry, so after logout a refresh writes an
     * empty orderId.
     */
    override fun logout() {
        pref.receiptData = ""
        clearAuthData()
    }

    override fun isTokenExpired() = pref.purchaseToken.isNotEmpty()

    private fun isReady() = true

    companion object {
        /**
         * Must be assigned before its first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var get: AuthDataSource
    }

    override fun isRememberMe(): Boolean {
        // A null level gives false; only the value 1001 gives true.
        return pref.purchaseLevel?.let { it == 1001 }
            ?: false
    }


}
