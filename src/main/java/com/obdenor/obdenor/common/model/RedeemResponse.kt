/*
 * Result in which login, subscription and sponsor are all nullable, so any of them may be absent.
 */
package com.obdenor.obdenor.common.model

data class RedeemResponse(
    val login: Login?,
    val subscription: Subscription?,
    val sponsor: Sponsor?
)
