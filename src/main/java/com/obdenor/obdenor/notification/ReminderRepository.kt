/*
 * Defines the operations the reminder logic needs without touching Android directly. They read the
 * district, prayer times, hadis and Hijri text, and read settings and access. They also control
 * the sticky notification, the countdown service and the widget, and schedule the next reminder
 * alarm.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.database.praytime.PrayTime
import com.obdenor.obdenor.model.ReminderData
import com.obdenor.obdenor.model.StickyNotificationData
import com.obdenor.obdenor.model.WidgetData
import com.obdenor.obdenor.mvp.model.District
import com.obdenor.obdenor.mvp.model.Hadis
import com.obdenor.obdenor.mvp.model.TimeType

interface ReminderRepository {
    fun getDefaultDistrict(): District?

    fun getHadisToday(): Hadis?

    fun getHijriToday(): String?

    fun getPrayTimeName(timeType: TimeType?): String

    fun getPrayTimes(day: String, districtId: Int): PrayTime?

    fun getReminderDelay(key: String): Int

    fun isStickyEnabled(): Boolean

    fun shouldGetData(): Boolean

    fun hideSticky()

    /**
     * value is an absolute epoch time in milliseconds, not a duration.
     */
    fun isCountDownValid(value: Long): Boolean

    fun startNotificationService()

    fun useForegroundServiceForNotificationBar(): Boolean

    fun stopCountdownService()

    fun showSticky(data: StickyNotificationData)

    fun refreshWidget()

    fun saveWidgetData(widgetData: WidgetData?)

    fun schedule(reminder: ReminderData)
}
