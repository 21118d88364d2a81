/*
 * Purchase result in which login and subscription are both nullable, so callers must check each
 * one.
 */
package com.obdenor.obdenor.common.model

data class PurchaseResponse(
    val login: Login?,
    val subscription: Subscription?
)
