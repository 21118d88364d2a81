/*
 * Receives broadcasts from the app's widgets and notifications and from system events such as
 * boot, time changes and package replacement, and picks an action by the intent's action string.
 * Most actions end in refreshWidgetsAndAlarms, which always redraws widgets but reschedules only
 * for a logged-in user. A reminder broadcast may also post a notification through
 * NotificationHelper before rescheduling. Null or unlisted actions are ignored.
 */
package com.obdenor.obdenor.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.feature.auth.AuthControllerImpl
import com.obdenor.obdenor.feature.main.MainRepositoryImpl
import com.obdenor.obdenor.model.ReminderData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class RemoteViewReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * The repository is injected lazily via Koin and is used only for the widget refresh action.
     */
    private val repository: MainRepositoryImpl by inject()

    companion object {}

    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive with ${intent?.action}")

        when (intent?.action) {
            "action_refresh_widget" -> {
                WidgetHelper.showRefreshing(context, repository)
            }

            "action_schedule_reminder", "action_delete",
            "android.intent.action.QUICKBOOT_POWERON", "com.htc.intent.action.QUICKBOOT_POWERON", Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_MY_PACKAGE_REPLACED,
                -> refreshWidgetsAndAlarms(context)

            // These events only redraw widgets and do not reschedule alarms.
            Intent.ACTION_USER_PRESENT, Intent.ACTION_USER_BACKGROUND, "action_widget_update" -> {
                WidgetHelper.refreshAllWidgets(context)
            }

            "action_show_reminder" -> {
                // Extras may be missing or unreadable, giving null. In that case no notification
                // is posted, but the widgets and alarms are still refreshed below.
                val extras = ReminderData.fromBundle(intent.extras)

                Timber.d("Reminder extras $extras")
                if (extras != null && extras.showNotification) {
                    showReminderIfEnabled(context, extras)
                }

                refreshWidgetsAndAlarms(context)
            }
        }
    }

    private fun showReminderIfEnabled(context: Context, reminderData: ReminderData) {
        val prefs = AppPreferences.getInstance()
        val remindersEnabled = prefs.remindersEnabled
        // The per-prayer preference is stored as a string and read as an int. Only a value above
        // zero enables the reminder, so "0" turns it off.
        val realPrayerOffset = prefs.getStringAsInt(reminderData.prefKey)
        val reminderEnabled = realPrayerOffset > 0

        // Login, the global reminder switch and the per-prayer value must all hold before a
        // notification is posted.
        if (isLoggedIn() && remindersEnabled && reminderEnabled) {
            NotificationHelper.showReminder(context, reminderData)
        }
    }

    private fun refreshWidgetsAndAlarms(context: Context) {
        WidgetHelper.refreshAllWidgets(context)
        // Widgets are redrawn even when logged out. The alarm schedule is set only when saved auth
        // data exists.
        if (isLoggedIn()) {
            WidgetScheduler.schedule(context)
        }
    }

    private fun isLoggedIn(): Boolean {
        return AuthControllerImpl.get.hasSavedAuthData()
    }

}
