/*
 * Implements ReminderRepository by delegation. LocalContent serves database reads, keyed by the
 * current language and today's date string, and PrefWrapper serves settings. AuthController
 * decides data access, and NotificationHelper, WidgetHelper and NotificationBarService handle
 * display. Alarm scheduling is passed to ReminderAlarmController.
 */
package com.obdenor.obdenor.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.database.praytime.PrayTime
import com.obdenor.obdenor.db.room.LocalContent
import com.obdenor.obdenor.feature.auth.AuthController
import com.obdenor.obdenor.model.ReminderData
import com.obdenor.obdenor.model.StickyNotificationData
import com.obdenor.obdenor.model.WidgetData
import com.obdenor.obdenor.mvp.model.District
import com.obdenor.obdenor.mvp.model.Hadis
import com.obdenor.obdenor.mvp.model.TimeType
import com.obdenor.obdenor.utilities.DateUtil
import timber.log.Timber

class ReminderRepositoryImpl(
    private val context: Context,
    private val controllerReminder: ReminderAlarmController,
    private val localContent: LocalContent,
    private val authController: AuthController,
) : ReminderRepository {
    private val pref = PrefWrapper.get

    override fun getDefaultDistrict(): District? = localContent.defaultDistrict()

    override fun getHadisToday(): Hadis? =
        localContent.getFrontContent(pref.langId(), DateUtil.dayString(DateUtil.today()))

    /**
     * Returns null when LocalContent has no Hijri entry for today in the current language.
     */
    override fun getHijriToday(): String? {
        val hijriCal = localContent.getHijriDay(pref.langId(), DateUtil.dayString(DateUtil.today()))
        return hijriCal?.let {
            DateUtil.hijriDayText(context, hijriCal.hijriDate)
        }
    }

    override fun getPrayTimeName(timeType: TimeType?): String =
        PrayTimeHelper.prayTimeNameFromType(context, timeType)

    override fun getPrayTimes(day: String, districtId: Int): PrayTime? {
        return localContent.getPrayTimesByDay(districtId, day)
    }

    /**
     * A missing or non-numeric stored value falls back to 1, e.g. "10" gives 10 while "abc" or
     * null gives 1.
     */
    override fun getReminderDelay(key: String): Int =
        pref.getString(key)?.toIntOrNull() ?: 1

    override fun isStickyEnabled(): Boolean = pref.stickyNotificationEnabled

    override fun shouldGetData(): Boolean {
        return authController.hasAccess()
    }

    /**
     * Hiding the sticky notification also stops NotificationBarService, so no countdown keeps
     * running behind it.
     */
    override fun hideSticky() {
        NotificationHelper.hideSticky(context)
        stopCountdownService()
    }

    /**
     * Valid only when strictly between 5 seconds and 24 hours remain, e.g. now+3000 ms is false,
     * now+60000 ms is true, and now+25 h is false.
     */
    override fun isCountDownValid(value: Long): Boolean {
        val remaining = value - System.currentTimeMillis()
        return remaining > 5000L && remaining < 24 * 60 * 60 * 1000
    }

    override fun refreshWidget() {
        WidgetHelper.sendRefreshIntent(context)
    }

    override fun saveWidgetData(widgetData: WidgetData?) {
        WidgetHelper.saveWidgetData(widgetData)
    }

    override fun schedule(reminder: ReminderData) {
        controllerReminder.schedule(reminder)
    }

    override fun startNotificationService() {
        val intent = Intent(context, NotificationBarService::class.java)
        // From Android O a background start must use startForegroundService, which requires the
        // service to call startForeground shortly after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else context.startService(intent)
    }

    /**
     * The foreground service is used when the user enabled foreground mode or when
     * NotificationBarService reports that a timer is needed.
     */
    override fun useForegroundServiceForNotificationBar() =
        pref.foreGroundModeEnabled || NotificationBarService.shouldUseTimer()

    override fun stopCountdownService() {
        // Any exception from stopService is only logged, so hideSticky still completes.
        try {
            context.stopService(
                Intent(
                    context,
                    NotificationBarService::class.java
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun showSticky(data: StickyNotificationData) {
        NotificationHelper.showSticky(context, data)
    }
}
