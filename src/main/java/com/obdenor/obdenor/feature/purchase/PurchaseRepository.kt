package com.obdenor.obdenor.feature.purchase

import com.obdenor.obdenor.auth.AuthTokenResponse
import com.obdenor.obdenor.auth.RedeemCodeResponse
import com.obdenor.obdenor.auth.Subscription
import com.obdenor.obdenor.auth.ValidateResponse
import com.obdenor.obdenor.model.HealthCheckResponse
import com.obdenor.obdenor.model.network.ApiResponse

/**
 * All calls suspend and return ApiResponse wrappers; the receipt, token and orderId parameters
 * accept null.
 */
interface PurchaseRepository {
    suspend fun deviceLogin(): ApiResponse<AuthTokenResponse>
    suspend fun getSubscriptions(): ApiResponse<List<Subscription>>
    suspend fun purchase(receipt: String?): ApiResponse<ValidateResponse>
    suspend fun redeem(code: String, token: String?, orderId: String?): ApiResponse<RedeemCodeResponse>
    suspend fun healthCheck(): ApiResponse<HealthCheckResponse>
    suspend fun restore(receipt: String?): ApiResponse<AuthTokenResponse>
    /**
     * Not suspending, so it can be called without a coroutine.
     */
    fun isActivated(): Boolean
}
