package com.obdenor.obdenor.analytics

class BookmarkAddEvent(private val type: String) : AnalyticsEvent {

    override val name = "bookmark_add"

    /**
     * The getter builds a new map on each read, so changes never persist.
     */
    override val params: HashMap<String, String>
        get() = hashMapOf(
            "type" to type
        )
}
