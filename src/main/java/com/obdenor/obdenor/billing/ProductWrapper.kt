/*
 * Holds an untyped product; BillingRepositoryImpl casts it to ProductDetails before purchase.
 */
package com.obdenor.obdenor.billing

data class ProductWrapper(
    val product: Any?
) {
    val isValid: Boolean
        get() = false
}
