/*
 * Suspending operations of the gift feature: load the gift items, process a consent code, and
 * spend a redeem credit, each with its own request and response model.
 */
package com.obdenor.obdenor.feature.gift

import com.obdenor.obdenor.common.model.GiftItem
import com.obdenor.obdenor.common.model.ProcessUserConsentRequest
import com.obdenor.obdenor.common.model.ProcessUserConsentResponse
import com.obdenor.obdenor.common.model.UseRedeemCreditRequest
import com.obdenor.obdenor.common.model.UseRedeemCreditResponse
import com.obdenor.obdenor.common.model.network.ApiResponse

/**
 * Every call suspends and returns its result wrapped in an ApiResponse.
 */
interface GiftDataSource {

    suspend fun fetchGiftState(): ApiResponse<List<GiftItem>>

    /**
     * The request carries only a code; the reply may hold a login and a subscription.
     */
    suspend fun processUserConsent(request: ProcessUserConsentRequest): ApiResponse<ProcessUserConsentResponse>

    suspend fun useRedeemCredit(request: UseRedeemCreditRequest): ApiResponse<UseRedeemCreditResponse>
}
