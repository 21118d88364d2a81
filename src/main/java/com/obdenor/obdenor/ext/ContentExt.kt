/*
 * Date and work helpers for content updates; formatDateKey formats in UTC regardless of the
 * device's time zone.
 */
package com.obdenor.obdenor.ext

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Last-update keys hold UTC "yyyy-MM-dd HH:mm:ss", as DateUtils.parseDateTime reads them. */
fun formatDateKey(date: Date): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(date)

/** Queues one run of [worker]. */
fun Context.startWorker(worker: Class<out ListenableWorker>) {
    // Plain enqueue: each call adds another run, even if one is already waiting.
    WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(worker))
}

/**
 * Compares with the current instant, time included, so a moment earlier today already counts as
 * past.
 */
fun Date.isPastDate(): Boolean = before(Date())

fun Calendar.isTomorrow(): Boolean {
    // Only year and day of year are compared, so the time of day is ignored. The year check keeps
    // a date exactly one year off from matching.
    val other = tomorrow()
    return this[Calendar.YEAR] == other[Calendar.YEAR] &&
        this[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR]
}

fun Calendar.isYesterday(): Boolean {
    val other = yesterday()
    return this[Calendar.YEAR] == other[Calendar.YEAR] &&
        this[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR]
}
