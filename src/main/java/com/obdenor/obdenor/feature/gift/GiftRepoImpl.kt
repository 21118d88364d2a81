/*
 * Implements GiftDataSource for three gift operations: redeeming credit, recording a user's
 * consent and fetching the list of gifts. Each operation maps to exactly one ApiService endpoint.
 */
package com.obdenor.obdenor.feature.gift

import com.obdenor.obdenor.common.model.GiftItem
import com.obdenor.obdenor.common.model.ProcessUserConsentRequest
import com.obdenor.obdenor.common.model.ProcessUserConsentResponse
import com.obdenor.obdenor.common.model.UseRedeemCreditRequest
import com.obdenor.obdenor.common.model.UseRedeemCreditResponse
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper

/**
 * Each call is forwarded to ApiService through apiWrapper; nothing is cached here, and results
 * come back as ApiResponses.
 */
class GiftRepoImpl(private val api: ApiService) : GiftDataSource {
    /**
     * The request is passed to the endpoint unchanged. As a suspend function, this must be called
     * from a coroutine.
     */
    override suspend fun useRedeemCredit (request: UseRedeemCreditRequest): ApiResponse<UseRedeemCreditResponse> {
        return apiWrapper { api.useRedeemCredit(request) }
    }

    override suspend fun processUserConsent(request: ProcessUserConsentRequest): ApiResponse<ProcessUserConsentResponse> {
        return apiWrapper { api.processUserConsent(request) }
    }

    /**
     * The list comes from api.getGifts, and the call takes no parameters.
     */
    override suspend fun fetchGiftState(): ApiResponse<List<GiftItem>> {
        return apiWrapper { api.getGifts() }
    }
}
