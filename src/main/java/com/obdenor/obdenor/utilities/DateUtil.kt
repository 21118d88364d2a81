/*
 * Formats, parses and shifts calendar dates held as "yyyy-MM-dd" strings, and renders dates as
 * Rumi or Hijri text. Most helpers turn a Date into a day string through dayString, or read a day
 * string back through toDate, so their relative-day results follow the device's default time zone.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.localizedInt
import com.obdenor.obdenor.ext.toDate
import com.obdenor.obdenor.mvp.model.TimeColumn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    @JvmStatic
    fun dayString(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
    }

    // Converts a Gregorian "yyyy-MM-dd" date into Rumi calendar text ("day month year").
    @JvmStatic
    fun miladi2Rumi(miladi: String): String {
        val rumiAylar: List<String> = listOf(
            "Kânûn-ı Sânî", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran",
            "Temmuz", "Ağustos", "Eylül", "Teşrin-i Evvel", "Teşrin-i Sânî",
            "Kânûn-ı Evvel"
        )

        // Any parse or index failure yields an empty string instead of throwing.
        return try {
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            df.timeZone = TimeZone.getTimeZone("UTC")
            val cal = Calendar.getInstance()
            df.parse(miladi)?.let { cal.time = it }
            // The date is moved back 13 days before the Rumi fields are read. For example,
            // "2020-01-05" becomes 2019-12-23 (month 11), which gives "23 Kânûn-ı Evvel 1435".
            cal.add(Calendar.DATE, -13)
            val ay = cal[Calendar.MONTH]
            // January and February (indexes 0 and 1) subtract one more year. For example,
            // "2020-01-20" becomes 2020-01-07, which gives 2020 - 585 = 1435, while "2020-03-20"
            // becomes 2020-03-07, which gives 1436.
            val farkyil = if (ay < 2) 585 else 584
            val rumiyil = cal[Calendar.YEAR] - farkyil
            // Keeps the month index inside the 12-entry name list.
            val rumiay = if (ay <= rumiAylar.size - 1 && ay >= 0) ay else rumiAylar.size - 1
            "${cal[Calendar.DAY_OF_MONTH]} ${rumiAylar[rumiay]} $rumiyil"
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Returns null, rather than throwing, when CommonUtils.sdf cannot parse the input.
     */
    @JvmStatic
    fun parseYyyyMMdd(date: String): Date? {
        var date1: Date? = null
        try {
            date1 = CommonUtils.sdf.parse(date)
        } catch (ignored: Exception) {
        }
        return date1
    }

    @JvmStatic
    fun sortTimeColumns(timeColumns: List<TimeColumn>): List<TimeColumn> {
        return timeColumns.sortedBy(TimeColumn::date)
    }

    @JvmStatic
    fun today(): Date {
        // Midnight at the start of the current day in the default time zone.
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    @JvmStatic
    fun todayString(): String {
        return dayString(Date())
    }

    @JvmStatic
    fun tomorrowString(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        return dayString(calendar.time)
    }

    @JvmStatic
    fun yesterdayString(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -1)
        return dayString(calendar.time)
    }

    fun formatHHmm(date: Date): String {
        return SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date)
    }

    /**
     * Expects "year-month-day", with a numeric month from 1 to 12 that selects a month-name
     * resource. The year and day pass through localizedInt, and the result is ordered as day,
     * month, year. A null input, a missing part or an out-of-range month returns null.
     */
    fun hijriDayText(context: Context, hijriDay: String?): String? {
        if (hijriDay == null) {
            return null
        }
        val hicri_aylar = listOf(
            R.string.hijri_month_1,
            R.string.hijri_month_2,
            R.string.hijri_month_3,
            R.string.hijri_month_4,
            R.string.hijri_month_5,
            R.string.hijri_month_6,
            R.string.hijri_month_7,
            R.string.hijri_month_8,
            R.string.hijri_month_9,
            R.string.hijri_month_10,
            R.string.hijri_month_11,
            R.string.hijri_month_12
        )

        return try {
            val parts = hijriDay.split("-")
            val y = parts[0]
            val m = parts[1]
            val d = parts[2].localizedInt()
            val ay = y.localizedInt()
            // A month of 0 or above 12 goes out of the list's range, and the catch below turns
            // that into null.
            val mth = context.getString(hicri_aylar[m.toInt() - 1])
            "$d $mth $ay"
        } catch (ex: Exception) {
            null
        }
    }

    fun isFuture(dayString: String): Boolean {
        // An unparseable day string counts as neither future nor past, because it returns false
        // here and in isPast.
        val day = dayString.toDate() ?: return false
        return day.after(Date())
    }

    fun isPast(dayString: String): Boolean {
        val day = dayString.toDate() ?: return false
        return day.before(Date())
    }

    fun nextDay(dayString: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = dayString.toDate()
        calendar.add(Calendar.DATE, 1)
        return dayString(calendar.time)
    }

    fun parseDateTime(dateTime: String): Date? {
        return try {
            // The string is read as UTC. A string that does not match the pattern makes parse
            // throw, which is returned as null.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.parse(dateTime)
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Lists every day of CONSTANT.currentYear as a day string, giving 365 or 366 entries. If the
     * calendar's current year differs from CONSTANT.currentYear, the loop never runs and the list
     * is empty.
     */
    fun populate1YearDays(): List<String> {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val currentYear: Int = CONSTANT.currentYear
        val cal = Calendar.getInstance()
        val days = mutableListOf<String>()
        var day = 1
        while (cal[Calendar.YEAR] == currentYear) {
            // Once day passes the year's length, the lenient Calendar rolls into the next year.
            // That roll skips the add below and ends the loop.
            cal[Calendar.DAY_OF_YEAR] = day++
            if (cal[Calendar.YEAR] == currentYear) {
                val date: Date = cal.time
                val dateString = sdf.format(date)
                days.add(dateString)
            }
        }
        return days
    }

    fun previousDay(dayString: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = dayString.toDate()
        calendar.add(Calendar.DATE, -1)
        return dayString(calendar.time)
    }
}
