package com.obdenor.obdenor.feature.gift

import com.obdenor.obdenor.common.model.GiftItem
import com.obdenor.obdenor.common.model.NewApiResponse
import com.obdenor.obdenor.common.model.ProcessUserConsentRequest
import com.obdenor.obdenor.common.model.ProcessUserConsentResponse
import com.obdenor.obdenor.common.model.UseRedeemCreditRequest
import com.obdenor.obdenor.common.model.UseRedeemCreditResponse
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import retrofit2.Response

/**
 * Each call is forwarded to ApiService through apiWrapper; nothing is cached here, and results
 * come back as Retrofit Responses wrapping NewApiResponse.
 */
class GiftRepoImpl(private val api: ApiService) : GiftDataSource {
    /**
     * Suspending, so callers must invoke these from a coroutine.
     */
    override suspend fun useRedeemCredit (request: UseRedeemCreditRequest): Response<NewApiResponse<UseRedeemCreditResponse>> {
        return apiWrapper { api.useRedeemCredit(request) }
    }

    override suspend fun processUserConsent(request: ProcessUserConsentRequest): Response<NewApiResponse<ProcessUserConsentResponse>> {
        return apiWrapper { api.processUserConsent(request) }
    }

    override suspend fun getGifts (): Response<NewApiResponse<List<GiftItem>>> {
        return apiWrapper { api.getGifts() }
    }
}
