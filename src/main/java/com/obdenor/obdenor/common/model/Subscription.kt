/*
 * Subscription expiry text, auto-renew flag and two optional integer codes.
 */
package com.obdenor.obdenor.common.model

data class Subscription(
    val expiresAt: String,
    val autoRenewStatus: Boolean,
    val autoRenewSource: Int?,
    val offerType: Int?,
)
