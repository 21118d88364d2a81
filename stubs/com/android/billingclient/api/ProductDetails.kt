// Stand-in for Google Play Billing's ProductDetails and SkuDetails: the catalogue entry of a product id.
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String = productId,
    val name: String = productId,
    val description: String = "",
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null,
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
    )
}

class SkuDetails(val sku: String, val type: String, val title: String = sku, val price: String = "")

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)
