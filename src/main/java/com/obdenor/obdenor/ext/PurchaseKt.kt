/*
 * Turns purchase records from the Huawei IAP and Google Play billing libraries into
 * PurchaseValidation objects. Each converter fills a ValidationData with a provider tag, purchase
 * time, token and package name, then hands it to createPurchaseValidation, which sets the product
 * id and a "payment" type.
 */
package com.obdenor.obdenor.ext

import com.android.billingclient.api.Purchase
import com.obdenor.obdenor.auth.PurchaseValidation
import com.obdenor.obdenor.auth.ValidationData
import com.huawei.hms.iap.entity.InAppPurchaseData

private fun createPurchaseValidation(data: ValidationData): PurchaseValidation {
    // Overwrites any productId with the same fixed value for every purchase, whichever provider it
    // came from.
    data.productId = "10"
    return PurchaseValidation().apply {
        this.data = data
        type = "payment"
    }
}

fun InAppPurchaseData.toPurchaseValidation(): PurchaseValidation {
    val data = ValidationData().apply {
        provider = "HUAWEI"
        purchaseDate = purchaseTime
        purchaseToken = this@toPurchaseValidation.purchaseToken
        packageName = this@toPurchaseValidation.packageName
        // Only the Huawei path sets subscriptionId.
        subscriptionId = this@toPurchaseValidation.subscriptionId
    }

    return createPurchaseValidation(data)
}

fun Purchase.toPurchaseValidation(): PurchaseValidation {
    val data = ValidationData().apply {
        provider = "ANDROID"
        purchaseDate = purchaseTime
        // Only the Google path carries the raw purchase JSON.
        purchaseJson = originalJson
        purchaseToken = this@toPurchaseValidation.purchaseToken
        packageName = this@toPurchaseValidation.packageName
    }

    return createPurchaseValidation(data)
}
