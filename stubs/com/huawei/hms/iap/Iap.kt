// Stand-in for Huawei IAP: the client of a device without HMS, whose every request fails.
package com.huawei.hms.iap

import android.app.Activity
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.entity.PurchaseResultInfo

object Iap {
    @JvmStatic
    fun getIapClient(activity: Activity): IapClient = IapClient()
}

class IapClient internal constructor() {
    private fun <T> unavailable(): Task<T> = Task.failed(Exception("HMS Core is not available on this device"))

    val isEnvReady: Task<IsEnvReadyResult> get() = unavailable()

    fun obtainProductInfo(req: ProductInfoReq): Task<ProductInfoResult> = unavailable()

    fun createPurchaseIntent(req: PurchaseIntentReq): Task<PurchaseIntentResult> = unavailable()

    fun obtainOwnedPurchaseRecord(req: OwnedPurchasesReq): Task<OwnedPurchasesResult> = unavailable()

    /** Nothing was bought: the result says the user cancelled. */
    fun parsePurchaseResultInfoFromIntent(data: Intent?): PurchaseResultInfo =
        PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null)

    object PriceType {
        const val IN_APP_SUBSCRIPTION = 2
    }
}

object OrderStatusCode {
    const val ORDER_STATE_CANCEL = 60000
}
