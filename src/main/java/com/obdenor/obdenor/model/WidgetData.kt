/*
 * Serializable widget payload in which all three fields may be null.
 */
package com.obdenor.obdenor.model

import java.io.Serializable

data class WidgetData(
    val hijriDate : String?,
    val hadis : String?,
    val sticky: StickyNotificationData?
): Serializable
