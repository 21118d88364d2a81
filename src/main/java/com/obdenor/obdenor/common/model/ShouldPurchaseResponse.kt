/*
 * Wraps an optional subscription; null means none was returned.
 */
package com.obdenor.obdenor.common.model

data class ShouldPurchaseResponse(
    val subscription: Subscription?,
)
