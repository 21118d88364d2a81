/*
 * Profile reply; the expiry and Google-payment helpers read only the first subscription, giving
 * null or false when there is none.
 */
package com.obdenor.obdenor.common.model

data class ProfileResponse(
    val user: User,
    val subscriptions: List<Subscription>?,
    val verify: AccountVerify? = null
) {
    fun expireDate(): String? = subscriptions?.firstOrNull()?.expiresAt

    fun isGooglePayment(): Boolean = subscriptions?.firstOrNull()?.autoRenewSource == PaymentSource.GOOGLE
}
