/*
 * Holds stateless reminder helpers. pendingIntentFlags gives the PendingIntent flags for the
 * running API level. requestExactAlarmPermission sends the user to the system exact-alarm settings
 * when exact alarms are not allowed. getSoundUri maps a stored sound id to a playable Uri, and
 * getOptionLabel turns a reminder offset number into display text.
 */
package com.obdenor.obdenor.feature.settings

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity

object ReminderHelper {

    // Adds FLAG_IMMUTABLE on Android 12 (API 31) and later
    val pendingIntentFlags =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT

    /**
     * Returns without prompting below API 31, where canScheduleExactAlarms does not exist, and
     * also when exact alarms are already allowed. Otherwise it shows an alert whose positive
     * button opens the system screen for granting the permission.
     */
    fun requestExactAlarmPermission(activity: BaseMvvmActivity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (alarmManager.canScheduleExactAlarms()) return

        val title = activity.getString(R.string.alarm_permission)
        activity.showAlert(
            msg = title,
            positiveClick = {
                val intent: Intent = Intent().apply {
                    // This settings action only exists from API 31, and the version check above
                    // ensures that.
                    action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                }
                activity.startActivity(intent)
            },
            positiveTextRes = R.string.deny
        )
    }

    /**
     * "0" and any id not listed fall back to the default notification sound. "1" to "21" map to
     * bundled raw sounds; for example "7" gives the URI of the ses7 resource. Ids must be exact
     * decimal strings, so " 7" or "07" fall back to the default sound.
     */
    fun getSoundUri(context: Context, soundId: String): Uri {
        return when (soundId) {
            "0" -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            "1" -> rawUri(context, R.raw.ses1)
            "2" -> rawUri(context, R.raw.ses2)
            "3" -> rawUri(context, R.raw.ses3)
            "4" -> rawUri(context, R.raw.ses4)
            "5" -> rawUri(context, R.raw.ses5)
            "6" -> rawUri(context, R.raw.ses6)
            "7" -> rawUri(context, R.raw.ses7)
            "8" -> rawUri(context, R.raw.ses8)
            "9" -> rawUri(context, R.raw.ses9)
            "10" -> rawUri(context, R.raw.ses10)

            "11" -> rawUri(context, R.raw.kus1)
            "12" -> rawUri(context, R.raw.kus2)
            "13" -> rawUri(context, R.raw.kus3)
            "14" -> rawUri(context, R.raw.kus4)
            "15" -> rawUri(context, R.raw.kus5)
            "16" -> rawUri(context, R.raw.kus6)
            "17" -> rawUri(context, R.raw.kus7)
            "18" -> rawUri(context, R.raw.kus8)
            "19" -> rawUri(context, R.raw.kus9)
            "20" -> rawUri(context, R.raw.horoz)
            "21" -> rawUri(context, R.raw.akarsu_ve_kus)

            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
    }

    fun getOptionLabel(context: Context, value: Int): String {
        // 0 gives the disabled label and 1 gives the on-time label. Every other value, including
        // negatives, fills the before_time format; for example 15 is passed in as its argument.
        return when (value) {
            0 -> context.getString(R.string.notif_disabled)
            1 -> context.getString(R.string.notif_ontime)
            else -> context.getString(R.string.before_time, value)
        }
    }

    private fun rawUri(context: Context, resId: Int): Uri {
        return Uri.parse("android.resource://${context.packageName}/$resId")
    }

}
