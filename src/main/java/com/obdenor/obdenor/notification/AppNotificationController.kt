/*
 * Implements NotificationController by handing each call to local content storage, the reminder
 * scheduler, the auth source, shared preferences or the notification and widget helpers. This
 * class starts and stops the sticky notification and NotificationBarService, and
 * resetNotifications cancels the notification before it stops the service. The Hijri date and the
 * hadith are looked up by today's midnight, formatted by DateUtils, together with the stored
 * language id, so both follow the current language and day on every call.
 */
package com.obdenor.obdenor.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import com.obdenor.obdenor.common.model.StickyNotificationData
import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.common.model.WidgetData
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.model.ReminderData
import com.obdenor.obdenor.utilities.DateUtils
import java.util.concurrent.TimeUnit
import logging.AppLogger

class AppNotificationController(
    private val context: Context,
    private val reminderController: ReminderScheduler,
    private val localContent: LocalContent,
    private val authController: AuthDataSource,
) : NotificationController {
    /**
     * Fetched once at construction. Values such as langId are read on each call, so later
     * preference changes are still seen.
     */
    private val prefs = AppPreferences.getInstance()

    override fun resetNotifications() {
        NotificationHelper.cancelStickyNotification(context)
        stopNotificationService()
    }

    override fun getPrayTime(day: String, code: Int): PrayTime? {
        // The arguments are passed in swapped order: this method takes day then code, while
        // getPrayTime on LocalContent takes code then day.
        return localContent.getPrayTime(code, day)
    }

    override fun scheduleReminder(reminder: ReminderData) {
        reminderController.setReminder(reminder)
    }

    override fun isLoggedIn(): Boolean = authController.hasSavedAuthData()

    override fun getHijriDate(): String? {
        val langId = prefs.langId
        val date = DateUtils.formatDate(DateUtils.todayMidnight())
        return localContent.getHijri(langId, date)?.let {
            DateUtils.formatHijriDate(context, it.hijriDate)
        }
    }

    override fun getIntPref(key: String): Int = prefs.getStringAsInt(key)

    // True when the trigger time is more than 5 seconds and less than a day away
    override fun isInReminderWindow(triggerTime: Long): Boolean {
        val timeDiff = triggerTime - System.currentTimeMillis()
        // A trigger 3000 ms away gives false. One 2 hours away gives true. One exactly 86400000 ms
        // away gives false, because both bounds are strict.
        return timeDiff > 5000 && timeDiff < TimeUnit.DAYS.toMillis(1)
    }

    override fun updateWidget(data: WidgetData?) {
        WidgetHelper.saveWidgetData(data)
    }

    override fun startNotificationService() {
        val i = Intent(context, NotificationBarService::class.java)
        // Android O and later limit plain background service starts, so the foreground variant is
        // used there. The started service must then promote itself to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i)
        } else {
            context.startService(i)
        }
    }

    override fun refreshWidget() {
        WidgetHelper.triggerWidgetUpdate(context)
    }

    override fun getDistrict(): District? = localContent.getSelectedDistrict()

    override fun isNotificationEnabled(): Boolean = prefs.stickyNotificationEnabled2

    override fun stopNotificationService() {
        try {
            // Any exception is logged and swallowed, so resetNotifications still returns normally
            // after it has cancelled the notification.
            context.stopService(Intent(context, NotificationBarService::class.java))
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun showStickyNotification(data: StickyNotificationData) {
        NotificationHelper.showStickyNotification(context, data)
    }

    override fun getHadith(): Hadis? {
        val langId = prefs.langId
        val date = DateUtils.formatDate(DateUtils.todayMidnight())
        return localContent.getHadis(langId, date)
    }

    override fun getTimeTypeLabel(type: TimeType?): String {
        return PrayTimeUtils.getTimeTitle(context, type)
    }

    override fun usesNotificationBarService(): Boolean =
        prefs.foreGroundModeEnabled2 || NotificationBarService.needsTickerService()
}
