/*
 * Bundles widget fields that all have defaults, so WidgetData() needs no arguments.
 */
package com.obdenor.obdenor.common.model

import java.io.Serializable

data class WidgetData (
    val hijriDate: String? = null,
    val hadis: String? = null,
    var refreshing: Boolean? = false,
    val sticky: StickyNotificationData? = null,
    val hasDefaultDistrict:Boolean = true
): Serializable
