/*
 * Wraps a store purchase object of any type as a non-null value.
 */
package com.obdenor.obdenor.iab

data class PurchaseWrapper(
    val purchase: Any,
)
