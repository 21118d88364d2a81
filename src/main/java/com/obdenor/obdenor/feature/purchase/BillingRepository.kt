package com.obdenor.obdenor.feature.purchase

import android.content.Intent
import com.android.billingclient.api.Purchase
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.iab.PurchaseResult
import com.obdenor.obdenor.iab.PurchaseWrapper
import com.huawei.hms.support.api.client.Status

/**
 * Common interface implemented by both [GmsBillingRepository] and [HmsBillingRepository].
 *
 * Abstracting billing operations behind this interface lets callers
 * remain agnostic about the underlying vendor (GMS vs HMS).
 *
 * Use [BillingRepositoryFactory.get] to obtain the correct implementation.
 */
interface BillingRepository {

    /**
     * Connects to the billing service (Google Play Billing or Huawei IAP).
     *
     * @return An [Exception] if the connection failed, or `null` on success.
     */
    suspend fun connect(): Exception?

    /** Disconnects from the billing service and releases associated resources. */
    fun disconnect()

    /**
     * Queries the store for available subscription/in-app product details.
     *
     * @return List of [com.obdenor.obdenor.iab.BillingProduct] models, or `null`.
     */
    suspend fun queryProducts(): List<BillingProduct>?

    /**
     * Launches the vendor's purchase UI for the given product.
     *
     * @param product The [BillingProduct] to purchase.
     * @return A [PurchaseResult] indicating success or failure.
     */
    suspend fun purchase(product: BillingProduct): PurchaseResult

    /**
     * Registers a callback that is invoked when the store reports a purchase state change.
     *
     * @param listener A function receiving `(responseCode: Int?, purchases: List<PurchaseWrapper>)`.
     */
    fun setPurchaseUpdateListener(listener: (Int?, List<PurchaseWrapper>) -> Unit)

    /**
     * Acknowledges a purchase to the store.
     *
     * @param purchase The [Purchase] object to acknowledge (contains order/purchase token).
     */
    suspend fun acknowledge(purchase: Purchase)

    /**
     * Queries the list of purchases the user has already made.
     *
     * @return List of [PurchaseWrapper] objects, or `null`.
     */
    suspend fun queryPurchases(): List<PurchaseWrapper>?

    /**
     * Verifies the cryptographic signature of a purchase to detect tampering.
     *
     * @param data The raw JSON purchase data string.
     * @param sign The vendor-provided signature.
     * @return `true` if the signature is valid; `false` if tampered or malformed.
     */
    fun verify(data: String, sign: String): Boolean

    // ── HMS-specific helpers ──

    /**
     * Parses the result [Intent] returned by the HMS billing activity.
     */
    fun parsePurchaseResultInfoFromIntent(data: Intent): Any

    /**
     * Returns `true` if this [Status] represents a resolvable HMS billing error.
     */
    fun statusHasResolution(status: Status?): Boolean
}
