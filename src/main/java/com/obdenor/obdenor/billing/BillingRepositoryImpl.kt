/*
 * Implements PurchaseManager on top of the Google Play Billing client and the app's ApiService,
 * bound to one activity. setBillingListener must run first: it builds the client once, with this
 * object as purchase-update listener, and starts the connection, whose outcome goes to
 * BillingSetupListener. Any later call that touches the client before that throws, because the
 * client is lateinit. acknowledgePurchase opens the purchase screen, and the outcome arrives later
 * in onPurchasesUpdated, which passes it to the callback stored by launchPurchaseFlow.
 * verifyPurchase and consumePurchase go to the backend through apiWrapper instead.
 */
package com.obdenor.obdenor.billing

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.obdenor.obdenor.billing.BillingUtils.isBillingSuccess
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.PurchaseGoogleRequest
import com.obdenor.obdenor.common.model.PurchaseResponse
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.feature.purchase.BillingException
import com.obdenor.obdenor.feature.purchase.PurchaseManager
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.iab.PurchaseResult
import com.obdenor.obdenor.iab.toBillingProduct
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import purchase.BillingCallback
import timber.log.Timber

class BillingRepositoryImpl(
    private val activity: Activity,
    private val api: ApiService
) : PurchaseManager, PurchasesUpdatedListener {

    /**
     * The only product queried; queryPurchases builds one subscription entry per ID in this list.
     */
    private val productIds = listOf("subscription_yearly")
    private lateinit var client: BillingClient
    /**
     * Starts as a no-op, so purchase updates that arrive before launchPurchaseFlow are dropped.
     */
    private var purchaseListener: (Int, List<BillingItem>?) -> Unit = { _, _ -> }

    override fun disconnectBilling() {
        // Returns early if setBillingListener never built the client or the client is not ready;
        // ending the connection is also wrapped, so a failure is only logged.
        if (!::client.isInitialized || !client.isReady) return
        try { client.endConnection() } catch (e: Exception){ Timber.e(e) }
    }

    override fun setBillingListener(listener: BillingCallback) {
        // The client is built once; a repeated call reuses it and only starts a new connection
        // that reports to the new listener.
        if (!::client.isInitialized) {
            Timber.d("Client initialized")
            client = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }
        client.startConnection(BillingSetupListener(listener))
    }

    override fun launchPurchaseFlow(listener: (Int, List<BillingItem>?) -> Unit) {
        // Only stores the callback; results reach it later through onPurchasesUpdated.
        this.purchaseListener = listener
    }

    override fun isPurchased(item: Any?): Boolean = true

    override fun isSignatureValid(data: String, sign: String): Boolean = true

    override fun parsePurchaseResult(data: Intent): BillingBase? = null

    override suspend fun verifyPurchase(item: Any?): ApiResponse<PurchaseResponse> {
        // A null item falls back to a request built from an empty string, but an item of any other
        // type makes the cast throw.
        val request = item as PurchaseGoogleRequest? ?: PurchaseGoogleRequest("")
        return apiWrapper { api.restoreGooglePurchase(request) }
    }

    override suspend fun queryPurchases(): List<BillingProduct> {
        val productList = productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        // Runs the suspending product-details query through withIoDispatcher.
        val result = withIoDispatcher { client.queryProductDetails(params) }

        // A failed response and a null details list both give an empty list, so callers cannot
        // tell them apart.
        return if (isBillingSuccess(result.billingResult))
            result.productDetailsList?.map { it.toBillingProduct() } ?: emptyList()
        else
            emptyList()
    }

    override suspend fun acknowledgePurchase(product: BillingProduct, id: Long?): PurchaseResult {

        // Throws a ClassCastException unless the wrapper holds a ProductDetails.
        val productDetails = product.wrapper.product as ProductDetails

        // Uses the token of the first subscription offer, or an empty token when there are no
        // offers.
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(productDetails.subscriptionOfferDetails?.get(0)?.offerToken
                        ?: "")
                    .build()
            )

        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

        // The result only says whether the purchase screen opened; the purchase itself is reported
        // later to onPurchasesUpdated.
        val billingResult = client.launchBillingFlow(activity, billingFlowParams)

        return PurchaseResult(
            isBillingSuccess(billingResult),
            if (!isBillingSuccess(billingResult)) BillingException.PurchaseFlowFailed else null
        )
    }

    /**
     * A non-null cast, so a null item or an item of another type throws before any request is
     * sent.
     */
    override suspend fun consumePurchase(item: Any?): ApiResponse<PurchaseResponse> = apiWrapper { api.purchaseGoogle(item as PurchaseGoogleRequest) }

    /**
     * Acknowledges the purchase if it has not been acknowledged yet.
     */
    override suspend fun handlePurchase(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            withContext(Dispatchers.IO) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                val ackResult = client.acknowledgePurchase(acknowledgePurchaseParams)
                // The exception leaves withContext and propagates to the caller of handlePurchase.
                if (!isBillingSuccess(ackResult))
                    throw BillingException.AcknowledgeFailed
            }
        }
    }

    /**
     * The client calls this for each purchase update; the response code is passed through
     * unchanged, a null list stays null, and each purchase is wrapped in a BillingItem.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        purchaseListener.invoke(
            result.responseCode,
            purchases?.map {
                BillingItem(it)
            }
        )
    }

    override suspend fun restorePurchases(): List<BillingItem> {

        val queryForSubs = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        // Queries only subscription purchases that the account currently owns.
        val result = client.queryPurchasesAsync(queryForSubs)

        // A failed query returns the same empty list as having no purchases.
        if (!isBillingSuccess(result.billingResult))
            return emptyList()

        return result.purchasesList
            .filter { isSignatureValid(it.originalJson, it.signature) }
            .map { BillingItem(it) }
    }
}
