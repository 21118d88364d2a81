/*
 * Wraps a billing object held as Any and reads it as a Play Billing Purchase, reporting purchased
 * state and building a server request from its token.
 */
package com.obdenor.obdenor.billing

import com.android.billingclient.api.Purchase
import com.obdenor.obdenor.common.model.DeviceInfo
import com.obdenor.obdenor.common.model.PurchaseGoogleRequest

data class BillingItem(val purchase: Any) {
    val isPurchased: Boolean
        get() {
            // Any value that is not a Purchase yields false instead of throwing.
            return ((purchase as? Purchase)?.purchaseState  == Purchase.PurchaseState.PURCHASED)
        }

    fun toPurchaseGoogleRequest(deviceInfo: DeviceInfo): Any {
        return PurchaseGoogleRequest((purchase as Purchase).purchaseToken, deviceInfo)
    }

    override fun toString(): String = "PurchaseWrapper(purchase=$purchase)"
}
