/*
 * Analytics event "bookmark_add" carrying a single "type" parameter from the constructor.
 */
package com.obdenor.obdenor.analytics

class BookmarkAddEvent(private val type: String) : AnalyticsEvent {

    override fun getName() = "bookmark_add"

    override fun getParams(): HashMap<String, String> =
        hashMapOf(
            "type" to type
        )
}
