/*
 * Runs as background WorkManager work that asks the application's notification handler to refresh,
 * and always reports success.
 */
package com.obdenor.obdenor.notification

import android.app.PendingIntent
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.obdenor.obdenor.FaziletApplication

class ReminderWorker(
    private val context: Context,
    params: WorkerParameters
) : Worker(context, params) {
    /**
     * The handler is nullable. When the application has none, doWork does nothing and still
     * returns success.
     */
    private val scheduler: WidgetScheduler? by lazy {
        (context.applicationContext as FaziletApplication).notificationHandler
    }

    @Throws(PendingIntent.CanceledException::class)
    override fun doWork(): Result {
        scheduler?.refresh()

        return Result.success()
    }
}
