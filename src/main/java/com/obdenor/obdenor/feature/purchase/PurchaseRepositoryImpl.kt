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

    override val isPurchaseRequired: Boolean
        get() {
            // True whenever saved auth data exists.
            return authController.hasSavedAuthData()
        }

    override suspend fun shouldPurchase(req: ShouldPurchaseReq) = apiWrapper { api.shouldPurchase(req) }

    /**
     * The code is sent exactly as given, with no trimming or validation here.
     */
    override suspend fun redeem(code: String) = apiWrapper { 
        api.redeemSubscription(RedeemRequest(code)) 
    }

    override suspend fun trialEligible() = apiWrapper { 
        // An empty TrialRequest is sent on every check.
        api.checkTrialEligibility(TrialRequest()) 
    } 
    
}
