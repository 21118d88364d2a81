/*
 * Returns a Login with subscription and sponsor, either of which may be null.
 */
package com.obdenor.obdenor.common.model

data class MigrateResponse(
    val login: Login,
    val subscription: Subscription?,
    val sponsor: Sponsor?
)
