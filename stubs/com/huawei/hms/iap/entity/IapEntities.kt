// Stand-in for Huawei IAP's request and result entities (no request ever succeeds without HMS).
package com.huawei.hms.iap.entity

import org.json.JSONObject

class PurchaseIntentReq {
    var productId: String? = null
    var priceType: Int = 0
}

class ProductInfoReq {
    var priceType: Int = 0
    var productIds: List<String>? = null
}

class OwnedPurchasesReq {
    var priceType: Int = 0
}

class IsEnvReadyResult

class PurchaseIntentResult

class ProductInfoResult(val productInfoList: List<ProductInfo>?)

class ProductInfo(val productId: String, val productName: String, val price: String)

class OwnedPurchasesResult(val inAppPurchaseDataList: List<String>?, val inAppSignature: List<String>)

class PurchaseResultInfo(val returnCode: Int, val inAppPurchaseData: String?, val inAppDataSignature: String?)

/** Read from the purchase JSON; throws JSONException when it is not JSON. */
class InAppPurchaseData(json: String) {
    private val data = JSONObject(json)

    val purchaseState: Int get() = data.optInt("purchaseState", PurchaseState.INITIALIZED)
    val isSubValid: Boolean get() = data.optBoolean("subIsvalid", false)
    val purchaseTime: Long get() = data.optLong("purchaseTime")
    val purchaseToken: String? get() = data.optString("purchaseToken").ifEmpty { null }
    val packageName: String? get() = data.optString("packageName").ifEmpty { null }
    val subscriptionId: String? get() = data.optString("subscriptionId").ifEmpty { null }

    object PurchaseState {
        const val INITIALIZED = Int.MIN_VALUE
        const val PURCHASED = 0
    }
}
