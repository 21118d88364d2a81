/*
 * Groups optional reminder, sticky-notification and widget data; every field defaults to null.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.common.model.StickyNotificationData
import com.obdenor.obdenor.common.model.WidgetData

data class RemoteViewData(
    val reminder: ReminderData? = null,
    val sticky: StickyNotificationData? = null,
    val widget: WidgetData? = null
)
