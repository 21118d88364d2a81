/*
 * Event base: the name is fixed by the constructor, and the params are delegated to
 * AnalyticsEvent.EventParams.createParams(this).
 */
package com.obdenor.obdenor.analytics

abstract class BaseAnalyticsEvent(private val event: String) : AnalyticsEvent {

    override fun getName(): String =
        event

    override fun getParams(): HashMap<String, String> = AnalyticsEvent.EventParams.createParams(this)
}
