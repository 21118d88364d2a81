package com.obdenor.obdenor.ext

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.obdenor.obdenor.utilities.currentLocale
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date

// Helpers the notification, reminder and widget code calls (notify area).

object CalendarExt {
    /** Today at 00:00:00.000. */
    fun startOfDay(): Date = createCalendar()
}

fun Date.toCalendar(): Calendar = Calendar.getInstance().apply { time = this@toCalendar }

/** Queues one run of [worker], replacing one still pending. */
fun Context.scheduleWork(worker: Class<out ListenableWorker>) {
    WorkManager.getInstance(applicationContext)
        .enqueueUniqueWork(worker.name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(worker))
}

/** "05" gives "5", in the app's digits. */
fun String.normalizeDigits(): String =
    NumberFormat.getInstance(currentLocale).apply { isGroupingUsed = false }.format(toInt())
