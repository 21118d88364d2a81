/*
 * Response holding a subscription list, plus a sponsor and token that may each be null.
 */
package com.obdenor.obdenor.common.model

data class SubscriptionsResponse(
    val subscriptions: List<Subscription>,
    val sponsor: Sponsor?,
    val token: String?
)
