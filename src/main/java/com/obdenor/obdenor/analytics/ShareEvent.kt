/*
 * Analytics event "share" carrying one "type" parameter supplied at construction.
 */
package com.obdenor.obdenor.analytics

class ShareEvent(private val type: String) : AnalyticsEvent {

    override fun getName(): String = "share"

    override fun getParams(): HashMap<String, String> =
        hashMapOf(
            "type" to type
        )
}
