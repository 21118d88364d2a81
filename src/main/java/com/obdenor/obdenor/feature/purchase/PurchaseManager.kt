/*
 * Declares the purchase operations callers use: querying and restoring purchases, launching the
 * purchase flow, acknowledging, consuming and verifying purchases, and checking signatures.
 * Suspend members must be called from a coroutine; the rest are plain calls.
 */
package com.obdenor.obdenor.feature.purchase

import android.content.Intent
import com.android.billingclient.api.Purchase
import com.obdenor.obdenor.billing.BillingBase
import com.obdenor.obdenor.billing.BillingItem
import com.obdenor.obdenor.common.model.PurchaseResponse
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.iab.PurchaseResult
import purchase.BillingCallback

interface PurchaseManager {

    /**
     * request is typed Any?, so the compiler does not check what callers pass.
     */
    suspend fun verifyPurchase(request: Any?): ApiResponse<PurchaseResponse>

    suspend fun queryPurchases(): List<BillingProduct>

    suspend fun handlePurchase(purchase: Purchase)

    fun setBillingListener(listener: BillingCallback)

    /**
     * The listener gets an Int and a list of BillingItem that may be null.
     */
    fun launchPurchaseFlow(listener: (Int, List<BillingItem>?) -> Unit)

    fun disconnectBilling()

    suspend fun acknowledgePurchase(product: BillingProduct, id: Long?): PurchaseResult

    suspend fun restorePurchases(): List<BillingItem>

    /**
     * item is typed Any?, like consumePurchase's item, so the compiler does not check what callers
     * pass.
     */
    fun isPurchased(item: Any?): Boolean

    suspend fun consumePurchase(item: Any?): ApiResponse<PurchaseResponse>

    fun isSignatureValid(data: String, sign: String): Boolean

    /**
     * Returns null when no BillingBase comes out of the intent.
     */
    fun parsePurchaseResult(data: Intent): BillingBase?
}
