/*
 * Holds one prayer reminder and round-trips it through an Android Bundle under private string
 * keys. Code that needs the data back calls fromBundle, which yields null unless the prayer time,
 * name, district and preference key are all present. reminderTime and formattedTime derive from
 * the stored prayer time.
 */
package com.obdenor.obdenor.model

import android.os.Bundle
import com.obdenor.obdenor.utilities.DateUtils
import java.io.Serializable
import java.util.Calendar

data class ReminderData(
    private val prayTime: Long,
    val prayName: String,
    val district: String,
    val delayMinutes: Int,
    val prefKey: String,
    val showNotification: Boolean,
    private val alarmTime: Long
) : Serializable {
    fun reminderTime(): Long {
        // A positive alarmTime wins; otherwise the delay is subtracted, e.g. prayTime 12:00 with
        // delayMinutes 10 gives 10 * 60 * 1000 = 600000 ms earlier, 11:50. The -1 default from
        // fromBundle also falls back.
        return if (alarmTime > 0) alarmTime else prayTime - delayMinutes * 60 * 1000L
    }

    val formattedTime: String
        get() {
            // Formats the prayer time itself, not reminderTime, so the shown time ignores delay
            // and alarmTime.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = prayTime
            }
            return DateUtils.formatTime(calendar.time)
        }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putLong(KEY_TIME, prayTime)
            putString(KEY_TITLE, prayName)
            putString(KEY_DISTRICT, district)
            putInt(KEY_DELAY, delayMinutes)
            putString(KEY_PREF, prefKey)
            putBoolean(KEY_SHOW_NOTIF, showNotification)
            // Stored even when zero or negative, so reminderTime's fallback survives the round
            // trip.
            putLong(KEY_ALARM_TIME, alarmTime)
        }
    }

    companion object {

        private const val KEY_TIME = "time"
        private const val KEY_TITLE = "title"
        private const val KEY_DISTRICT = "district"
        private const val KEY_DELAY = "delay"
        private const val KEY_PREF = "pref"
        private const val KEY_ALARM_TIME = "alarm_time"
        private const val KEY_SHOW_NOTIF = "show_notif"

        fun fromBundle(bundle: Bundle?): ReminderData? {
            return bundle?.run {
                // The -1 default marks a missing time; the check below rejects it but accepts 0.
                val timeInMillis = getLong(KEY_TIME, -1)
                val title = getString(KEY_TITLE)
                val district = getString(KEY_DISTRICT)
                val delay = getInt(KEY_DELAY, 0)
                val prefName = getString(KEY_PREF)
                val alarmTime = getLong(KEY_ALARM_TIME, -1)
                // Absent values default to showing the notification and to a delay of 0.
                val showNotif = getBoolean(KEY_SHOW_NOTIF, true)
                if (title != null && timeInMillis > -1 && district != null && prefName != null) {
                    ReminderData(
                        timeInMillis,
                        title,
                        district,
                        delay,
                        prefName,
                        showNotif,
                        alarmTime
                    )
                } else null
            }
        }
    }
}
