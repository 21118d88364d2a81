/*
 * Holds one product's display fields plus its Google or Huawei source; the wrapper defaults to
 * Google's when both are set.
 */
package com.obdenor.obdenor.iab

import com.android.billingclient.api.SkuDetails
import com.obdenor.obdenor.billing.ProductWrapper
import com.huawei.hms.iap.entity.ProductInfo

data class BillingProduct(
    val title: String,
    val price: String,
    val productId: String,
    val googleProduct: SkuDetails? = null,
    val hmsProduct: ProductInfo? = null,
    val wrapper: ProductWrapper = ProductWrapper(googleProduct ?: hmsProduct)
) {
    /**
     * True only when a Huawei ProductInfo was supplied.
     */
    fun shouldUseHms() = hmsProduct != null
}
