/*
 * Holds the user and token, where subscription and sponsor may be null.
 */
package com.obdenor.obdenor.common.model

data class LoginResponse(
    val user: User,
    val token: String,
    val subscription: Subscription?,
    val sponsor: Sponsor?
)
