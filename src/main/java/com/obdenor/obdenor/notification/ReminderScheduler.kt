/*
 * Schedules one reminder broadcast at a time through AlarmManager, aimed at RemoteViewReceiver
 * with the action "action_show_reminder" and the reminder's bundle as extras. Every PendingIntent
 * uses request code 1005, so setReminder's cancel-then-schedule replaces whatever alarm was
 * pending. scheduleAlarm picks the AlarmManager call by API level, exact-alarm permission and a
 * preference flag.
 */
package com.obdenor.obdenor.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.feature.settings.ReminderHelper
import com.obdenor.obdenor.model.ReminderData
import logging.AppLogger

/**
 * Class that serves as a wrapper for use AlarmManager.
 */
class ReminderScheduler(private val context: Context) {

    companion object {
        @JvmStatic
        fun refreshAll(context: Context) = WidgetScheduler.refresh(context)
    }

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private val preferences = AppPreferences.instance

    private fun createPendingIntent(requestCode: Int, reminder: ReminderData? = null): PendingIntent {
        val intent = Intent(context, RemoteViewReceiver::class.java).apply {
            action = "action_show_reminder"
            reminder?.let { putExtras(it.toBundle()) }
        }

        // The request code plus the intent's action and component identify the PendingIntent.
        // Extras are not part of that match, which lets cancelAlarm build one without a reminder.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            ReminderHelper.pendingIntentFlags
        )
    }

    fun cancelAlarm() {
        // It doesn't matter what we put in the pending intent, alarm will be canceled
        val persistedSnoozeIntent = createPendingIntent(1005)
        alarmManager.cancel(persistedSnoozeIntent)
        AppLogger.log("Current alarm cancelled")
    }

    fun setReminder(reminder: ReminderData) {
        // Cancel any previously scheduled alarm first
        cancelAlarm()
        // Uses the same request code 1005 as cancelAlarm; a different code would leave the old
        // alarm standing beside the new one.
        scheduleAlarm(reminder, createPendingIntent(1005, reminder))
    }

    private fun scheduleAlarm(reminder: ReminderData, pendingIntent: PendingIntent) {
        val alarmAtMillis = reminder.reminderTime()
        // A reminder time at or before now is only logged, and nothing is scheduled after the
        // cancel in setReminder.
        if (alarmAtMillis <= System.currentTimeMillis()) {
            AppLogger.log("Can't schedule to a past time")
            return
        }

        val diff = (alarmAtMillis - System.currentTimeMillis()) / 1000
        AppLogger.log("Diff $diff seconds")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 12 and later without exact-alarm permission the scheduling is skipped
            // with no log, so no alarm remains after the earlier cancel.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) try {
                // When the preference is set, the alarm is registered as an alarm clock, and the
                // same PendingIntent serves as both the firing intent and the show intent.
                if (preferences.alarmModeEnabled2) {
                    alarmManager.setAlarmClock(AlarmManager.AlarmClockInfo(alarmAtMillis, pendingIntent), pendingIntent)
                } else {
                    // RTC_WAKEUP, so alarmAtMillis is wall-clock epoch time.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmAtMillis, pendingIntent)
                }
            } catch (_: IllegalStateException) {

            }
        } else {
            // Below API 23 setExact is the only path; the preference flag is not read.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmAtMillis, pendingIntent)
        }
    }
}
