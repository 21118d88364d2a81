/*
 * Consent reply: an optional message, and a payload holding an optional login and subscription.
 */
package com.obdenor.obdenor.common.model

data class ProcessUserConsentResponse(
    val message: String?,
    val payload: ProcessUserConsentPayload?
)

data class ProcessUserConsentPayload(
    val login: Login?,
    val subscription: Subscription?
)
