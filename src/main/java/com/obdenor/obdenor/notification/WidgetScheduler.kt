/*
 * Builds the data for the widget, the sticky notification and the next reminder from the stored
 * prayer times of the selected district, then applies it. computeRemoteViewData reads yesterday's,
 * today's and tomorrow's times and asks PrayTimeUtils for the next time. It then packs a
 * ReminderData, a StickyNotificationData and a WidgetData. refresh runs it for the current moment,
 * pushes the widget and clears the old notification state, then shows the sticky and schedules the
 * reminder when their conditions hold. The companion routes its entry points either to the
 * Koin-resolved instance or to ReminderWorker.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.common.model.Times
import android.app.PendingIntent
import android.content.Context
import com.obdenor.obdenor.common.model.StickyNotificationData
import com.obdenor.obdenor.common.model.WidgetData
import com.obdenor.obdenor.ext.CalendarExt
import com.obdenor.obdenor.ext.scheduleWork
import com.obdenor.obdenor.ext.toCalendar
import com.obdenor.obdenor.model.ReminderData
import com.obdenor.obdenor.model.RemoteViewData
import com.obdenor.obdenor.utilities.dateToShortString
import logging.AppLogger
import org.koin.java.KoinJavaComponent
import java.util.Calendar
import java.util.Date

class WidgetScheduler(private val repo: NotificationController) {

    /**
     * Calls on one instance run one at a time. It returns null when not logged in or when today's
     * times are missing. With no district selected it returns only an empty WidgetData.
     */
    @Synchronized
    fun computeRemoteViewData(date: Date): RemoteViewData? {

        if (!repo.isLoggedIn()) {
            AppLogger.tree.debug("Won't schedule, there is no active subscription or token")
            return null
        }

        AppLogger.tree.debug("Will find next alarm for $date")

        val selectedDistrict =  repo.getDistrict()

        if(selectedDistrict==null){
            return RemoteViewData(widget = WidgetData())
        }

        // Today's times are required, while yesterday's and tomorrow's may be null and are passed
        // on as they are.
        val todayPrayTimes = repo.getPrayTime(date.dateToShortString(), selectedDistrict.id) ?: return null

        val yesterdayPrayTimes = repo.getPrayTime(date.toCalendar().apply {
            add(Calendar.DAY_OF_MONTH, -1)
        }.time.dateToShortString(), selectedDistrict.id)

        // Kept as a Calendar because its day of month is compared below.
        val tomorrow = date.toCalendar().apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }

        val tomorrowPrayTimes = repo.getPrayTime(tomorrow.time.dateToShortString(), selectedDistrict.id)

        AppLogger.tree.debug("Today times $todayPrayTimes ${todayPrayTimes.imsakDate?.time} ${todayPrayTimes.sabahDate?.time} ${todayPrayTimes.gunesDate?.time} "+
                "${todayPrayTimes.ogleDate?.time} ${todayPrayTimes.ikindiDate?.time} ${todayPrayTimes.aksamDate?.time} ${todayPrayTimes.yatsiDate?.time}")

        val nextTime = PrayTimeUtils.buildNextTime(date, yesterdayPrayTimes, todayPrayTimes, tomorrowPrayTimes)
        val timeType = nextTime?.nextTimeType

        var triggerTomorrow  = true

        var nextReminderStartsAt : Long = 0

        // Example: on the 14th, a next time on the 15th matches tomorrow's DAY_OF_MONTH. The start
        // then becomes start of today + ONE_DAY + 2000 ms and triggerTomorrow becomes false.
        // Otherwise the start stays 0 and triggerTomorrow stays true.
        nextTime?.nextTime?.let {
            // Next time falls on tomorrow: reminders start one day after the start of day
            if (it.toCalendar().get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH)) {
                nextReminderStartsAt = CalendarExt.startOfDay().time + Times.ONE_DAY + 2000
                triggerTomorrow = false
            }
        }

        AppLogger.tree.debug("Next alarm is ${nextTime?.nextTime?.time}")

        val key = PrayTimeUtils.getAlarmKey(timeType)

        // A stored index of 1 is passed on as 0.
        var rawAlarmIndex = repo.getIntPref(key)
        if(rawAlarmIndex == 1){
            rawAlarmIndex = 0
        }

        // With no next time this is 0. That suppresses ReminderData, but the sticky data is still
        // built with a countdown of 0.
        val timeForNextTime = nextTime?.nextTime?.time?:0

        AppLogger.tree.debug("Time for next time $timeForNextTime")

        val reminderData = if(timeForNextTime > 0){
            ReminderData(timeForNextTime, repo.getTimeTypeLabel(timeType),
                    selectedDistrict.adi_tr, rawAlarmIndex, key,
                    triggerTomorrow, nextReminderStartsAt)
        }else{
            null
        }



        val currentNotificationData = StickyNotificationData(timeForNextTime, selectedDistrict.adi_tr,
                todayPrayTimes.getAllTimesForNotification().toList(), nextTime)

        val headerTitle = repo.getHijriDate()


        val hadis = repo.getHadith()

        val widgetData = WidgetData(headerTitle, hadis?.icerik_tr, false, currentNotificationData)
        return RemoteViewData(reminderData, currentNotificationData, widgetData)
    }

    @Throws(PendingIntent.CanceledException::class)
    fun refresh() {

        val todayWidgetData = computeRemoteViewData(Date())

        // Runs even when nothing was computed, in which case the widget receives null.
        repo.updateWidget(todayWidgetData?.widget)

        // The service and existing notifications are cleared first, so they reappear below only if
        // their conditions still hold.
        repo.stopNotificationService()
        repo.resetNotifications()

        todayWidgetData?.sticky?.let {
            // The sticky needs notifications enabled and the countdown inside the reminder window.
            // It is then shown either through the service or posted directly.
            val shouldShowSticky = repo.isNotificationEnabled() && repo.isInReminderWindow(it.countDown)
            if(shouldShowSticky) {
                val useService =  repo.usesNotificationBarService()
                if(useService) {
                    repo.startNotificationService()
                } else {
                    repo.showStickyNotification(it)
                }
            }
        }

        todayWidgetData?.reminder?.let { reminderData ->
            val time = reminderData.reminderTime()
            // A reminder time that is not after the current clock is logged and dropped.
            if (time > System.currentTimeMillis()) {
                AppLogger.tree.debug("Will set alarm to $time")
                repo.scheduleReminder(reminderData)
            } else {
                AppLogger.tree.debug("Can't schedule to a past time")
            }
        }


        repo.refreshWidget()
    }

    companion object {

        /**
         * Enqueues ReminderWorker through scheduleWork.
         */
        fun startReminderWorker(context: Context) {
            context.scheduleWork(ReminderWorker::class.java)
        }

        /** Re-arms in the background: ReminderWorker runs refresh. */
        @JvmStatic
        fun schedule(context: Context) = startReminderWorker(context)

        /** Recomputes widgets, the notification bar and the next reminder now. */
        @JvmStatic
        fun refresh(context: Context) = KoinJavaComponent.get<WidgetScheduler>(WidgetScheduler::class.java).refresh()

        /**
         * refreshFor, refreshWidgets and reschedule all lead to the same full refresh, and the
         * Context argument is not used along the way.
         */
        @JvmStatic
        fun refreshFor(context: Context) = refresh(context)

        @JvmStatic
        fun refreshWidgets(context: Context) = refresh(context)

        @JvmStatic
        fun reschedule(context: Context) = refresh(context)

    }
}
