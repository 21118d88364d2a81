/*
 * Google Play Billing backend for subscriptions behind the BillingRepository interface. connect()
 * builds one BillingClient on first use, with this object as its purchase listener, then suspends
 * until setup reports success or failure; the query, purchase and acknowledge calls all use that
 * client, so connect must run first. Product lookup asks only for the yearly subscription SKU, and
 * purchase launches the Play flow for a product's Google details. The outcome of that flow arrives
 * later through onPurchasesUpdated and is forwarded to the replaceable onPurchaseUpdated callback.
 * Owned subscriptions are re-queried and kept only when their signature verifies against the
 * application's public key.
 */
package com.obdenor.obdenor.feature.purchase

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.iab.PurchaseResult
import com.obdenor.obdenor.iab.PurchaseWrapper
import com.obdenor.obdenor.iab.Security
import com.obdenor.obdenor.iab.toBillingProduct
import com.huawei.hms.support.api.client.Status
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import timber.log.Timber

/**
 * True only for response code OK; every other code, including a user cancel, counts as failure
 * here.
 */
private fun BillingResult.responseOk() = responseCode == BillingResponseCode.OK

class GmsBillingRepository(private val activity: Activity) : BillingRepository,
    PurchasesUpdatedListener {

    private lateinit var client: BillingClient
    /**
     * The only SKU queryProducts asks for, so a product absent from Play yields an empty list
     * rather than an error.
     */
    private val skuList = listOf("subscription_yearly")
    /**
     * Defaults to a no-op, so purchase updates arriving before setPurchaseUpdateListener is called
     * are dropped.
     */
    var onPurchaseUpdated : (Int,List<PurchaseWrapper>?) -> Unit = { _, _ -> }

    override suspend fun acknowledge(purchase: Purchase) {
        // Already acknowledged purchases return without a call to Play, so repeated calls do no
        // extra work.
        if (purchase.isAcknowledged) return
        withContext(Dispatchers.IO) {
            val param = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            val result = client.acknowledgePurchase(param)
            if (!result.responseOk()) {
                // Failure is thrown here, unlike connect, which returns its error as a value.
                throw BillingException.AcknowledgeFailed
            }
        }
    }

    override suspend fun connect(): Exception? {
        // Building the client only once lets connect run again after a disconnect while keeping
        // the same listener registration.
        if (!::client.isInitialized) {
            Timber.i("Client initialized")
            client = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        }
        // Suspends until a callback resumes it; the result is null on success or the exception
        // describing why setup did not complete.
        return suspendCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    Timber.i("Setup disconnected")
                    // The continuation may already have been resumed by an earlier callback
                    try {
                        continuation.resume(BillingException.ClientDisconnected)
                    } catch (e: Exception) {
                    }
                }

                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode == BillingResponseCode.OK) {
                        Timber.i("Setup finished")
                        continuation.resume(null)
                    } else {
                        Timber.i("Setup failed")
                        // Every non-OK setup code maps to the same exception, so the specific code
                        // is only lost, not reported.
                        continuation.resume(BillingException.ClientNotInitialized)
                    }
                }
            })
        }
    }

    override fun disconnect() {
        if (::client.isInitialized) {
            // endConnection is attempted only on a ready client; the client object is kept, so a
            // later connect reuses it.
            if (client.isReady) {
                try {
                    client.endConnection()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // A null purchase list passes through as null, and the raw response code lets the listener
        // tell a cancel from an error.
        onPurchaseUpdated(result.responseCode, purchases?.map { PurchaseWrapper(it) })
    }

    /**
     * Always returns true without reading the intent; Play results arrive through
     * onPurchasesUpdated instead.
     */
    override fun parsePurchaseResultInfoFromIntent(data: Intent): Any = true

    override suspend fun purchase(product: BillingProduct):PurchaseResult  {
        val params = BillingFlowParams.newBuilder()
            .setSkuDetails(product.googleProduct!!)
            .build()
        val result = client.launchBillingFlow(activity, params)
        // Success only means the flow was launched; the purchase itself is reported later through
        // onPurchasesUpdated.
        return PurchaseResult(result.responseOk(), BillingException.PurchaseFlowFailed.takeIf { !result.responseOk() })
    }

    override suspend fun queryProducts(): List<BillingProduct> {
        val params = SkuDetailsParams.newBuilder().apply {
            setSkusList(skuList)
            setType(BillingClient.SkuType.SUBS)
        }
        val skuDetails = withContext(Dispatchers.IO) {
            client.querySkuDetails(params.build())
        }
        // Both a failed response and a null detail list give an empty list, so callers cannot tell
        // no products from an error.
        return if (skuDetails.billingResult.responseOk()) {
            skuDetails.skuDetailsList
                ?.map { it.toBillingProduct() }
                ?: listOf()
        } else {
            listOf()
        }
    }

    override suspend fun queryPurchases(): List<PurchaseWrapper> {
        val completedPurchasesResult = client.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        if (completedPurchasesResult.billingResult.responseCode == BillingResponseCode.OK) {
            return completedPurchasesResult.purchasesList
                .filter { verify(it.originalJson, it.signature) }
                .map { PurchaseWrapper(it) }
        } else {
            return listOf()
        }
    }

    override fun setPurchaseUpdateListener(listener: (Int, List<PurchaseWrapper>?) -> Unit) {
        onPurchaseUpdated = listener
    }

    override fun verify(data: String, sign: String): Boolean {
        return try {
            Security.verifyPurchase(
                FaziletApplication.getInstance().pubKey,
                data,
                sign
            )
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Returns true for every status, including null.
     */
    override fun statusHasResolution(status: Status?) = true
}
