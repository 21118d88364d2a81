/*
 * Schedules one pending reminder broadcast to RemoteViewReceiver through AlarmManager, and
 * replaces any earlier one. schedule first cancels, then builds a PendingIntent with request code
 * REQ_REMINDER that carries the reminder's bundle. cancel rebuilds a PendingIntent with the same
 * code and action, so it matches the scheduled one even without extras. The kind of alarm depends
 * on the API level, the exact-alarm permission and the alarm-mode preference.
 */
package com.obdenor.obdenor.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.feature.settings.ReminderHelper
import com.obdenor.obdenor.model.ReminderData
import timber.log.Timber

class ReminderAlarmController(private val context: Context) {

    private val mgr: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val prefWrapper = PrefWrapper.get

    companion object {
        const val REQ_DELETE = 1007
        private const val REQ_REMINDER = 1005
        private const val REQ_STICKY = 1006
    }

    /**
     * PendingIntents match by request code and intent identity, not extras, so a call without a
     * reminder still targets the alarm set by schedule.
     */
    private fun createIntent(reqCode: Int, reminder: ReminderData? = null): PendingIntent {
        val intent = Intent(context, RemoteViewReceiver::class.java)
        intent.action = "action_show_reminder"
        if (reminder != null) {
            intent.putExtras(reminder.toBundle())
        }

        return PendingIntent.getBroadcast(context, reqCode, intent, ReminderHelper.updateCurrentFlag)
    }

    private fun scheduleReminder(reminder: ReminderData, pi: PendingIntent) {
        val alarm = reminder.reminderTime()
        // A time at or before now is only logged; no alarm is set.
        if (alarm > System.currentTimeMillis()) {
            Timber.i("Diff ${(alarm - System.currentTimeMillis()) / 1000} seconds")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android S exact alarms need the user's permission; when
                // canScheduleExactAlarms is false nothing is scheduled and there is no inexact
                // fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && mgr.canScheduleExactAlarms()
                    || (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
                ) {
                    try {
                        // In alarm mode setAlarmClock is used, and the same PendingIntent serves
                        // as both the shown alarm intent and the fired operation.
                        if (prefWrapper.alarmModeEnabled) {
                            val alarmInfo = AlarmManager.AlarmClockInfo(alarm, pi)
                            mgr.setAlarmClock(alarmInfo, pi)
                        } else {
                            mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarm, pi)
                        }
                    } catch (ex: IllegalStateException) {
                        return
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mgr.setExact(AlarmManager.RTC_WAKEUP, alarm, pi)
            } else {
                mgr.set(AlarmManager.RTC_WAKEUP, alarm, pi)
            }
        } else {
            Timber.i("Can't schedule to a past time")
        }
    }

    fun cancel() {
        mgr.cancel(createIntent(REQ_REMINDER))
        Timber.i("Current alarm cancelled")
    }

    fun schedule(reminder: ReminderData) {
        // Cancelling first keeps at most one reminder alarm pending under REQ_REMINDER.
        cancel()

        scheduleReminder(reminder, createIntent(REQ_REMINDER, reminder))
    }
}
