/*
 * Builds and posts the app's prayer-time notifications, an ongoing sticky bar with a countdown and
 * one-off reminders, and offers helpers for the notification permission and battery optimization.
 * For both kinds the notification is built first, then its channel is created, then it is posted
 * through NotificationManagerCompat under a fixed id: 1007 for the sticky bar, 1005 for reminders.
 * Posting again under the same id replaces the earlier notification. Dismissing either one sends
 * an "action_delete" broadcast to RemoteViewReceiver, which refreshes widgets and reschedules
 * alarms.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.common.model.Times
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.widget.RemoteViews
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.model.StickyNotificationData
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.isSmallScreen
import com.obdenor.obdenor.ext.isBatteryOptimized
import com.obdenor.obdenor.ext.openAppSettings
import com.obdenor.obdenor.ext.openBatterySettings
import com.obdenor.obdenor.feature.auth.AuthControllerImpl
import com.obdenor.obdenor.feature.settings.ReminderHelper
import com.obdenor.obdenor.model.ReminderData
import com.obdenor.obdenor.utilities.LocaleHelper
import device.DeviceChecker
import timber.log.Timber
import java.util.Locale

object NotificationHelper {

    @JvmStatic
    fun checkBatteryOptimization(activity: BaseMvvmActivity) {
        // The alert is shown only while the app is under battery optimization and cannot be
        // dismissed by tapping outside it. Its positive button sends the user to the battery
        // settings screen.
        if (activity.isBatteryOptimized) {
            activity.showAlert(
                msg = activity.getString(R.string.txt_battery_optimized),
                positiveTextRes = R.string.deny,
                positiveClick = {
                    activity.openBatterySettings()
                },
                cancelable = false)
        }
    }

    /**
     * One channel exists per sound key, because a channel's sound cannot be changed once it has
     * been created. For example, sound "3" maps to channel "Reminders3" and sound "0" maps to
     * "Reminders0".
     */
    private fun reminderChannelId(channel: String) = "Reminders" + channel

    fun createStickyChannel(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26 (O) up. On older versions nothing is created here, and
        // the builder's own settings apply instead.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Namaz Vakti Bildirim Çubuğu"
            // Low importance keeps the always-present bar from making noise or popping up. Sound,
            // vibration and the badge are also switched off explicitly below.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel =
                NotificationChannel("StickyBar", name, importance)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            channel.vibrationPattern = longArrayOf(0L)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createReminderChannel(context: Context, sound: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not change the sound it was first given.
        // This is why the sound is encoded in the id instead.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Vakit Bildirimleri"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(reminderChannelId(sound), name, importance)
            // USAGE_ALARM lets the reminder sound play on the alarm stream.
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()
            channel.setSound(ReminderHelper.getSoundUri(context, sound), audioAttributes)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildReminderNotification(
        context: Context,
        reminder: ReminderData,
        sound: String
    ): Notification {
        // A positive delay selects the "delayed" text, which shows the number of minutes.
        // Otherwise the text shows the prayer name in lowercase for the current locale, together
        // with its formatted time.
        val bigText = if (reminder.delayMinutes > 0) {
            context.getString(
                R.string.time_to_pray_delayed,
                reminder.district,
                reminder.prayName,
                reminder.delayMinutes
            )
        } else {
            context.getString(
                R.string.time_to_pray,
                reminder.district,
                reminder.prayName.lowercase(LocaleHelper.getCurrentLocale()),
                reminder.formattedTime
            )
        }

        return NotificationCompat.Builder(context, reminderChannelId(sound))
            .setSmallIcon(R.mipmap.ic_transparent)
            .setStyle(NotificationCompat.BigTextStyle())
            .setContentIntent(WidgetHelper.createOpenAppIntent(context))
            .setContentTitle(context.getString(R.string.app_name))
            .setDeleteIntent(createDeleteIntent(context))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentText(bigText)
            .setAutoCancel(true)
            .apply {
                // "0" means the system default sound
                if (sound == "0") {
                    setDefaults(Notification.DEFAULT_ALL)
                } else {
                    setSound(ReminderHelper.getSoundUri(context, sound))
                }
            }
            .build()
    }

    fun buildDefaultStickyNotification(context: Context): Notification {
        return NotificationCompat.Builder(context, "StickyBar")
            .setSmallIcon(R.mipmap.ic_transparent)
            .setDeleteIntent(createDeleteIntent(context))
            .setContentIntent(WidgetHelper.createOpenAppIntent(context))
            .setContentTitle(context.getString(R.string.app_name))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setOngoing(true)
            .build()
    }

    /**
     * Fills two sets of views from the same data. The layout chosen by screen size is used for the
     * collapsed and heads-up views. The separate "big" legacy layout becomes the expanded view
     * only when DeviceChecker reports a legacy device.
     */
    fun buildStickyNotification(
        context: Context,
        notification: StickyNotificationData
    ): Notification {

        val isSmallScreen = isSmallScreen()

        val layoutId =
            if (isSmallScreen) R.layout.notification_bar_small else R.layout.notification_bar

        val bigRemoteViews = RemoteViews(context.packageName, layoutId)
        val bigLegacyViews =
            RemoteViews(context.packageName, R.layout.notification_bar_big)

        // Both view sets get the same open-app and refresh click targets, so tapping behaves the
        // same whichever layout the system shows.
        bigRemoteViews.setOnClickPendingIntent(
            R.id.notificationbar,
            WidgetHelper.createOpenAppIntent(context)
        )

        bigLegacyViews.setOnClickPendingIntent(
            R.id.notificationbar,
            WidgetHelper.createOpenAppIntent(context)
        )

        bigRemoteViews.setOnClickPendingIntent(
            R.id.refresh,
            WidgetHelper.createRefreshIntent(context)
        )

        bigLegacyViews.setOnClickPendingIntent(
            R.id.refresh,
            WidgetHelper.createRefreshIntent(context)
        )

        StickyNotificationViews.bindNotification(
            context,
            bigRemoteViews,
            notification
        )

        StickyNotificationViews.bindNotification(
            context,
            bigLegacyViews,
            notification
        )

        // diff is the time in milliseconds until notification.countDown. It is negative once that
        // moment has passed, and it is passed to both view sets.
        val diff = (notification.countDown - System.currentTimeMillis())
        Timber.d("Chronometer diff: $diff, countdown: ${notification.countDown} current: ${System.currentTimeMillis()}")

        StickyNotificationViews.updateRemainingTime(
            bigRemoteViews,
            diff
        )

        StickyNotificationViews.updateRemainingTime(
            bigLegacyViews,
            diff
        )

        Timber.d("StickyNotification Countdown diff ${diff}")

        val builder = NotificationCompat.Builder(context, "StickyBar")
            .setSmallIcon(R.mipmap.ic_transparent)
            .setDeleteIntent(createDeleteIntent(context))
            .setCustomContentView(bigRemoteViews)
            .setCustomBigContentView(
                if (!DeviceChecker.isLegacyDevice()) {
                    bigRemoteViews
                } else {
                    bigLegacyViews
                }
            )
            .setCustomHeadsUpContentView(bigRemoteViews)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setOngoing(true)
            .setTimeoutAfter(notification.countDown - System.currentTimeMillis())
            .setWhen(notification.countDown)

        // On small screens the district is shown as the sub-text.
        if (isSmallScreen) {
            builder.setSubText(notification.district)
        }

        return builder.build()
    }

    /**
     * The broadcast is addressed to RemoteViewReceiver with the action "action_delete", which the
     * receiver handles by refreshing widgets and alarms. Request code 1007 and the fixed action
     * mean that every call refers to the same PendingIntent identity.
     */
    private fun createDeleteIntent(context: Context): PendingIntent {

        val deleteIntent = Intent(context, RemoteViewReceiver::class.java)
        deleteIntent.action = "action_delete"

        return PendingIntent.getBroadcast(
            context,
            1007,
            deleteIntent,
            ReminderHelper.pendingIntentFlags
        )
    }

    @JvmStatic
    fun isStickyBarAllowed(): Boolean {
        val authController = AuthControllerImpl.get
        val prefs = AppPreferences.getInstance()

        // The bar is allowed only when saved auth data exists and the user has enabled the sticky
        // notification preference. If either is false, the result is false.
        return authController.hasSavedAuthData() && prefs.stickyNotificationEnabled
    }

    fun showStickyNotification(
        context: Context,
        notification: StickyNotificationData
    ) {
        val notificationManager =
            NotificationManagerCompat.from(context)

        val notif = buildStickyNotification(context, notification)

        // The channel has to exist before notify on API 26 and above. Creating it on every call is
        // harmless, because an existing channel is kept as it is.
        createStickyChannel(context)

        // FLAG_NO_CLEAR and FLAG_ONGOING_EVENT keep the bar from being cleared by "clear all" or
        // by swiping.
        notif.flags = notif.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT

        notificationManager.notify(1007, notif)
    }

    fun cancelStickyNotification(context: Context) {
        val notificationManager =
            NotificationManagerCompat.from(context)

        notificationManager.cancel(1007)
    }

    fun showReminder(
        context: Context, reminder: ReminderData
    ) {
        val notificationManager =
            NotificationManagerCompat.from(context)

        // The stored sound for this prayer's preference key decides both the channel id and the
        // sound set on the builder.
        val sound = AppPreferences.getInstance().getNotificationSound(reminder.prefKey)
        val notification = buildReminderNotification(context, reminder, sound)
        createReminderChannel(context, sound)

        try {
            // If notify throws a RuntimeException, the notification is built again with the same
            // arguments and posted once more. An exception from that second attempt propagates to
            // the caller.
            notificationManager.notify(1005, notification)
        } catch (e: RuntimeException) {
            val simpleNotif = buildReminderNotification(context, reminder, sound)

            notificationManager.notify(1005, simpleNotif)
        }

    }

    /**
     * Below API 33 (TIRAMISU) POST_NOTIFICATIONS is not a runtime permission, so the result is
     * always true there.
     */
    fun hasNotificationPermission(ctx: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED

    fun requestNotificationPermission(activity: BaseMvvmActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasNotificationPermission(activity)) {
                // When the system says a rationale should be shown, the app settings screen is
                // opened instead of the dialog. Otherwise the permission dialog is requested with
                // code 3005, and its result is delivered to the activity's permission callback.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    activity.openAppSettings()
                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        3005
                    )
                }
            }
        }
    }

    /**
     * Formats milliseconds as H:MM:SS, with hours wrapping modulo 24. A negative input returns an
     * empty string, and zero gives zero in every field. For example, 3,725,000 ms gives 5 seconds
     * (3725 % 60) and 2 minutes (62 % 60).
     */
    fun formatCountdown(timeLeft: Long): String {
        if (timeLeft < 0) {
            return ""
        }
        val seconds = (timeLeft / 1000) % 60
        val minutes = (timeLeft / (1000 * 60) % 60)
        val hours = (timeLeft / Times.ONE_HOUR % 24)
        return String.format(
            Locale.getDefault(),
            "%d:%02d:%02d",
            hours,
            minutes,
            seconds
        )
    }
}
