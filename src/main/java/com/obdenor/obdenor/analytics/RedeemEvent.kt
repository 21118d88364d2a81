package com.obdenor.obdenor.analytics

class RedeemEvent(
    private val status: String,
    private val src: String
) : AnalyticsEvent {

    override val name = "redeem"

    /**
     * The key is "source", not the constructor's src; a new map on each read.
     */
    override val params: HashMap<String, String>
        get() = hashMapOf(
            "status" to status,
            "source" to src
        )
}
