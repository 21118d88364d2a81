/*
 * Analytics event "redeem" with two parameters, "status" and "source"; the constructor's src fills
 * "source".
 */
package com.obdenor.obdenor.analytics

class RedeemEvent(
    private val status: String,
    private val src: String
) : AnalyticsEvent {

    override fun getName() = "redeem"

    override fun getParams(): HashMap<String, String> =
        hashMapOf(
            "status" to status,
            "source" to src
        )
}
