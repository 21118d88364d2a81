package com.obdenor.obdenor.ext

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.startup.AppInitializer
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import com.obdenor.obdenor.utilities.currentLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Helpers the notification, reminder and widget code calls (notify area).

object CalendarExt {
    /** Today at 00:00:00.000. */
    fun startOfDay(): Date = createCalendar()
}


/** Queues one run of [worker], replacing one still pending. */
fun Context.scheduleWork(worker: Class<out ListenableWorker>) {
    // The manifest's startup provider does this before Application.onCreate on a device; under Robolectric the
    // providers come after onCreate, whose bootstrap already schedules work.
    AppInitializer.getInstance(applicationContext).initializeComponent(WorkManagerInitializer::class.java)
    WorkManager.getInstance(applicationContext)
        .enqueueUniqueWork(worker.name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(worker))
}

/** Digits of any script (e.g. Arabic-Indic) become ASCII digits; other characters stay. */
fun String.normalizeDigits(): String =
    map { if (Character.isDigit(it)) '0' + Character.digit(it, 10) else it }.joinToString("")

/** Whether the system runs in night mode. */
fun isNight(context: Context): Boolean =
    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/** Whether the app's locale writes right to left. */
fun isRtl(): Boolean = currentLocale.isRtl()

/** Screens narrower than 360dp get the compact notification bar. */
fun isSmallScreen(): Boolean = Resources.getSystem().configuration.screenWidthDp < 360

/** True while the system may stop the app's background work to save battery. */
val Activity.isBatteryOptimized: Boolean
    get() = !(getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

fun Activity.openAppSettings() =
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))

fun Activity.openBatterySettings() = startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))

/** "Bugün" style label: day and month in the app's locale, e.g. "17 Aralık". */
fun formatDayLabel(date: Date): String = SimpleDateFormat("d MMMM", currentLocale).format(date)

fun formatDayName(date: Date): String = SimpleDateFormat("EEEE", currentLocale).format(date)

/** Day, month name and year separated by single spaces, e.g. "17 Aralık 2026". */
fun formatDateParts(date: Date): String = SimpleDateFormat("d MMMM yyyy", currentLocale).format(date)

/** Whether the device lets the app set exact reminder alarms. */
fun isDeviceSupported(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

