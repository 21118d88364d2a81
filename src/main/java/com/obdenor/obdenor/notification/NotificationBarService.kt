/*
 * Runs a foreground service that shows the sticky notification and, on pre-Nougat devices,
 * refreshes it and the countdown widgets once per second. onCreate loads the sticky data from the
 * widget store, goes into the foreground with a built or default notification, and stops itself
 * when there is no data. Otherwise startCountDown runs a timer that redraws until the countdown
 * target passes, then stops the service. The stickyData and timer fields are shared between the
 * lifecycle callbacks and the timer. If the task is removed while the bar is allowed, an alarm
 * restarts the service.
 */
package com.obdenor.obdenor.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.os.SystemClock
import com.obdenor.obdenor.common.model.StickyNotificationData
import logging.AppLogger

internal class NotificationBarService : Service() {

    private var timer: CountDownTimer? = null
    private var stickyData: StickyNotificationData? = null

    private fun startCountDown() {

        val ld = stickyData

        // On Nougat and later no timer starts, so the notification is drawn only once, in
        // onCreate.
        if (ld == null || !isPreNougat())
            return

        // Cancels any earlier timer so that two never tick at once.
        timer?.cancel()

        // Milliseconds left until the countdown target; a target 65,000 ms ahead gives roughly one
        // tick per second for 65 seconds before onFinish, and a target already past makes the
        // timer finish at once.
        val timeToGo = ld.countDown - System.currentTimeMillis()
        timer = object : CountDownTimer(timeToGo, 1000) {

            override fun onFinish() {
                stopSelf()
            }

            override fun onTick(millisUntilFinished: Long) {

                // Stopping does not end this tick: the redraw below still runs once, and onDestroy
                // then cancels the timer.
                if (!NotificationHelper.isStickyBarAllowed()) {
                    stopSelf()
                }

                AppLogger.debug("Timer tick")
                updateNotification()
            }
        }
        timer?.start()

    }

    private fun updateNotification() {
        stickyData?.let {
            NotificationHelper.showStickyNotification(applicationContext, it)
            WidgetHelper.updateCountdownWidgets(applicationContext, it)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // Called by the system every time a client
    // starts the service by calling startService
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //  Here we instruct the system what to do with the service
        //  if it is stopped (START_STICKY)
        return START_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        stickyData = WidgetHelper.loadWidgetData()?.sticky
        NotificationHelper.createStickyChannel(applicationContext)
        val noti: Notification
        // The local copy shadows the field so the null check smart-casts it for the builder call.
        val stickyData= this@NotificationBarService.stickyData
        if(stickyData!=null) {
            noti = NotificationHelper.buildStickyNotification(applicationContext,stickyData)
                ?:NotificationHelper.buildDefaultStickyNotification(applicationContext)
        } else {
            noti = NotificationHelper.buildDefaultStickyNotification(applicationContext)
        }
        // The service enters the foreground even with no data, showing the default notification,
        // and stops right after that.
        startForeground(1007, noti)


        if (this@NotificationBarService.stickyData == null) {
            stopSelf()
        }
        AppLogger.debug("started data:${this@NotificationBarService.stickyData}")
        startCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        AppLogger.debug("destroyed")
    }

    /**
     * While the sticky bar is allowed, schedules a restart of this service
     * through [AlarmManager] ten seconds after the task is removed.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Returns without scheduling anything if the bar is no longer allowed, so a disabled bar
        // is not brought back.
        if (!NotificationHelper.isStickyBarAllowed()) return
        val restartIntent = Intent(applicationContext, NotificationBarService::class.java)
            .setPackage(packageName)
        // FLAG_ONE_SHOT lets the pending intent fire once; FLAG_IMMUTABLE is added only on Android
        // 12 and later, where a mutability flag is required.
        val pending = PendingIntent.getService(
            this, 1, restartIntent,
            PendingIntent.FLAG_ONE_SHOT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        val am = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // ELAPSED_REALTIME counts from boot rather than the wall clock and does not wake the
        // device, so the restart can wait until the device is awake.
        am.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 10_000L,
            pending
        )
    }

    companion object {
        /**
         * All three checks below return this same version test.
         */
        fun isPreNougat(): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        }

        // Before Nougat the bar has no chronometer, so this service keeps it ticking.
        @JvmStatic
        fun needsTickerService(): Boolean = isPreNougat()

        @JvmStatic
        fun shouldUseTimer(): Boolean = isPreNougat()

        @JvmStatic
        fun isForegroundAllowed(): Boolean = isPreNougat()
    }
}
