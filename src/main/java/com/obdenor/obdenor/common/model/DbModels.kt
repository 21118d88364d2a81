package com.obdenor.obdenor.common.model

/**
 * A row of the notification table (extra is stored in its day2go column); the caller supplies the
 * id.
 */
data class Notification(
    val id: Long,
    val title: String,
    val body: String,
    val time: Long,
    val extra: NotificationExtra?
) {
    // True when a tap leads somewhere: a day, a deep link or a URL.
    val isNavigate: Boolean
        get() = extra != null &&
            (!extra.day2go.isNullOrEmpty() || !extra.deepLink.isNullOrEmpty() || !extra.url.isNullOrEmpty())
}

/**
 * Where a push message leads: the "date", "navto" and "url" extras of the message.
 */
data class NotificationExtra(
    val day2go: String?,
    val deepLink: String?,
    val url: String?
)
