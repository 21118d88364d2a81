/*
 * Only signatures live here. Callers must handle absent data, because getPrayTime, getHijriDate,
 * getDistrict and getHadith may return null. updateWidget also takes null data.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.common.model.StickyNotificationData
import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.common.model.WidgetData
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.model.ReminderData

/** What WidgetScheduler needs from storage, preferences, notifications and widgets. */
interface NotificationController {
    fun resetNotifications()
    /**
     * The day is a text key, such as the yyyy-MM-dd form that dateToShortString makes.
     */
    fun getPrayTime(day: String, code: Int): PrayTime?
    fun scheduleReminder(reminder: ReminderData)
    fun isLoggedIn(): Boolean
    fun getHijriDate(): String?
    fun getIntPref(key: String): Int
    fun isInReminderWindow(triggerTime: Long): Boolean
    fun updateWidget(data: WidgetData?)
    fun startNotificationService()
    fun refreshWidget()
    fun getDistrict(): District?
    fun isNotificationEnabled(): Boolean
    /**
     * The counterpart of startNotificationService. The two are chosen by the caller, since neither
     * checks the other's state.
     */
    fun stopNotificationService()
    fun showStickyNotification(data: StickyNotificationData)
    fun getHadith(): Hadis?
    fun getTimeTypeLabel(type: TimeType?): String
    fun usesNotificationBarService(): Boolean
}
