/*
 * Sends analytics to Firebase. User properties are set and also written to AppLogger, while events
 * are logged without an AppLogger line and with their string params converted to a Bundle.
 */
package com.obdenor.obdenor.analytics

import com.obdenor.obdenor.ext.toBundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLogger

class FirebaseAnalyticsTracker(
    private val firebase: FirebaseAnalytics,
) : AnalyticsTracker {

    override fun setUserProperty(prop: String, value: String) {
        firebase.setUserProperty(prop, value)
        AppLogger.log("setUserProperty: $prop = $value")
    }

    override fun logEvent(event: AnalyticsEvent) {
        firebase.logEvent(event.name, event.params.toBundle())
    }
}
