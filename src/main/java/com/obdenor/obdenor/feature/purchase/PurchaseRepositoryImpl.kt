/*
 * Implements PurchaseRepository over ApiService. Each suspend call is wrapped in apiWrapper, so
 * its result comes back in that wrapper's form, while isPurchaseRequired asks the auth data source
 * instead.
 */
package com.obdenor.obdenor.feature.purchase

import com.obdenor.obdenor.common.model.RedeemRequest
import com.obdenor.obdenor.common.model.ShouldPurchaseReq
import com.obdenor.obdenor.common.model.TrialRequest
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper

class PurchaseRepositoryImpl(
    private val api: ApiService,
    private val authController: AuthDataSource
) : PurchaseRepository {

    /**
     * Derived on every read from AuthDataSource.hasSavedAuthData, with no network call.
     */
    override val isPurchaseRequired: Boolean
        get() {
            return authController.hasSavedAuthData()
        }

    override suspend fun shouldPurchase(request: ShouldPurchaseReq) = apiWrapper { api.shouldPurchase(request) }

    /**
     * surface is passed unchanged as the only argument of the RedeemRequest.
     */
    override suspend fun fetchEntitlement(surface: String) = apiWrapper {
        api.redeemSubscription(RedeemRequest(surface))
    }

    override suspend fun refreshPurchaseStatus() = apiWrapper {
        // A default TrialRequest (device check and info) is sent on every check.
        api.checkTrialEligibility(TrialRequest())
    }
}
