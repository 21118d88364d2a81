/*
 * Adapts the Huawei IAP client to BillingRepository; the purchase, product and ownership requests
 * all use the in-app subscription price type. Each client call is turned into a suspend result
 * with toSuspend, and the code then reads either its success or its fail slot. Purchases flow from
 * owned-purchase records through signature checks by HmsPurchaseVerifier and JSON parsing, and
 * only valid, purchased subscriptions come out as PurchaseWrapper objects. Acknowledgement, the
 * update listener and disconnect have empty bodies here.
 */
package com.obdenor.obdenor.feature.purchase

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.Purchase
import com.obdenor.obdenor.ext.isTrue
import com.obdenor.obdenor.ext.toSuspend
import com.obdenor.obdenor.hms.HmsPurchaseVerifier
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.iab.PurchaseResult
import com.obdenor.obdenor.iab.PurchaseWrapper
import com.obdenor.obdenor.iab.toBillingProduct
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.support.api.client.Status
import org.json.JSONException
import timber.log.Timber

class HmsBillingRepository(activity: Activity) : BillingRepository {

    /**
     * A null status short-circuits the safe call, so isTrue() receives null instead of a Boolean.
     */
    override fun statusHasResolution(status: Status?) = status?.hasResolution().isTrue()

    /**
     * One client is bound to the activity passed in and serves every request below.
     */
    private val client = Iap.getIapClient(activity)


    override suspend fun purchase(product: BillingProduct): PurchaseResult {
        val productId = product.productId
        Timber.i("call createPurchaseIntent")
        val req = PurchaseIntentReq()
        req.productId = productId
        req.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        // The suspended result fills either success or fail, and both are passed on unchanged to
        // PurchaseResult.
        val result = client.createPurchaseIntent(req).toSuspend()
        return PurchaseResult(result.success, result.fail)
    }


    // Huawei subscriptions need no acknowledgement
    override suspend fun acknowledge(purchase: Purchase) {
    }

    override fun setPurchaseUpdateListener(listener: (resultCode: Int, List<PurchaseWrapper>?) -> Unit) {
    }

    override suspend fun connect(): Exception? {
        // The method returns the failure, so null means the environment check reported no error.
        val result = client.isEnvReady.toSuspend()
        return result.fail
    }

    override suspend fun queryProducts(): List<BillingProduct> {
        val req = ProductInfoReq()
        req.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        // The query names a single fixed subscription id.
        val subs = listOf("subscription_yearly")
        req.productIds = subs
        val result = client.obtainProductInfo(req).toSuspend()
        // A failed query gives an empty list instead of throwing, unlike queryPurchases.
        if (result.fail != null) {
            return emptyList()
        } else {
            if (result?.success?.productInfoList != null) {
                return result.success?.productInfoList!!.map { it.toBillingProduct() }
            } else {
                return emptyList()
            }
        }
    }

    override suspend fun queryPurchases(): List<PurchaseWrapper> {
        val ownedPurchasesReq = OwnedPurchasesReq()
        ownedPurchasesReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        val result = client.obtainOwnedPurchaseRecord(ownedPurchasesReq).toSuspend()
        val purchases = arrayListOf<InAppPurchaseData>()
        if (result.fail != null) {
            // A failure is rethrown to the caller instead of being turned into an empty list.
            throw result.fail!!
        } else {
            val repo = HmsPurchaseVerifier
            val ownedPurchasesResult = result?.success ?: throw Exception("Success null")
            val purs = ownedPurchasesResult.inAppPurchaseDataList
            purs?.forEachIndexed { i, it ->
                val sign = ownedPurchasesResult.inAppSignature[i]
                if (repo.verify(it, sign)) {
                    try {
                        // Parsing can throw JSONException; the catch below only logs it and skips
                        // that entry.
                        val d = InAppPurchaseData(it)
                        val purchaseState = d.purchaseState
                        // Both conditions must hold: a subscription that is still valid but not in
                        // PURCHASED state is dropped.
                        if (d.isSubValid && purchaseState == InAppPurchaseData.PurchaseState.PURCHASED) purchases.add(d)
                    } catch (e: JSONException) {
                        Timber.e(e)
                    }
                }
            }
        }
        val productInfoResult = purchases.map { PurchaseWrapper(it) }
        return productInfoResult
    }

    override fun parsePurchaseResultInfoFromIntent(data: Intent): Any {
        // The platform's parse result is returned as Any, without conversion.
        return client.parsePurchaseResultInfoFromIntent(data)
    }

    override fun disconnect() {

    }

    /**
     * This is the same verifier that queryPurchases uses to filter owned records.
     */
    override fun verify(data: String, sign: String) = HmsPurchaseVerifier.verify(data, sign)

}
