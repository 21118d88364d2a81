// Stand-in for Google Play Billing's coroutine extensions: queries answer from the requested ids (each with a price); nothing is owned.
package com.android.billingclient.api

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    val result = result()
    if (result.responseCode != BillingClient.BillingResponseCode.OK) return ProductDetailsResult(result, null)
    // Every requested id gets an answer, and each subscription gets one fixed yearly offer. Play
    // Billing returns only products set up for the app, with their real prices.
    return ProductDetailsResult(result, params.productList.map { p ->
        val offers = if (p.productType == BillingClient.ProductType.SUBS)
            listOf(ProductDetails.SubscriptionOfferDetails("offer-${p.productId}", ProductDetails.PricingPhases(
                listOf(ProductDetails.PricingPhase("TRY 99,99", 99_990_000L, "TRY", "P1Y")))))
        else null
        ProductDetails(p.productId, p.productType, subscriptionOfferDetails = offers)
    })
}

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val result = result()
    if (result.responseCode != BillingClient.BillingResponseCode.OK) return SkuDetailsResult(result, null)
    return SkuDetailsResult(result, params.skusList.map { SkuDetails(it, params.skuType) })
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    queryPurchasesAsync(params.productType)

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult {
    val result = result()
    return PurchasesResult(result, emptyList())
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val result = result()
    if (result.responseCode != BillingClient.BillingResponseCode.OK) return result
    return BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Not owned")
}
