/*
 * Declares the purchase checks: one plain flag plus three suspending calls. Each call returns its
 * result inside ApiResponse, so callers unwrap it before using the value.
 */
package com.obdenor.obdenor.feature.purchase

import com.obdenor.obdenor.common.model.RedeemResponse
import com.obdenor.obdenor.common.model.ShouldPurchaseReq
import com.obdenor.obdenor.common.model.ShouldPurchaseResponse
import com.obdenor.obdenor.common.model.network.ApiResponse

interface BillingGate {

    val isPurchaseRequired: Boolean

    /**
     * Redeems the given code.
     */
    suspend fun fetchEntitlement(surface: String): ApiResponse<RedeemResponse>

    /**
     * Omitting request makes each call build and send a new ShouldPurchaseReq.
     */
    suspend fun shouldPurchase(request: ShouldPurchaseReq = ShouldPurchaseReq()): ApiResponse<ShouldPurchaseResponse>

    /**
     * Trial eligibility of this device.
     */
    suspend fun refreshPurchaseStatus(): ApiResponse<Boolean>
}
