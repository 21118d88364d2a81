/*
 * Trial outcome in which the subscription and the login may each be null.
 */
package com.obdenor.obdenor.common.model

data class TrialResponse(
    val subscription: Subscription?,
    val login: Login?
)
