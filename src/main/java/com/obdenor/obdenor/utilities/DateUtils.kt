/*
 * Parses, formats and steps through yyyy-MM-dd date strings, and turns them into Rumi and Hijri
 * month labels. Most methods build a fresh SimpleDateFormat per call; parseDate reuses the shared
 * default-locale one. Parse failures become null or an empty string rather than exceptions.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.ext.toDate
import com.obdenor.obdenor.ext.normalizeDigits
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Uses the device's default locale and time zone, unlike the English-locale formatters below.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    private val utcDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)

    /**
     * Reads the input as a UTC date, moves it 13 days back, then subtracts 585 from the year for
     * the first two months and 584 otherwise. Example, in a time zone at or east of UTC:
     * 2024-01-10 becomes 2023-12-28, month index 11, giving "28 Kânûn-ı Evvel 1439". A parse error
     * returns an empty string.
     */
    @JvmStatic
    fun toRumiDate(miladi: String): String {
        val hijriTextList = listOf("Kânûn-ı Sânî","Şubat","Mart","Nisan","Mayıs","Haziran","Temmuz","Ağustos","Eylül",
            "Teşrin-i Evvel","Teşrin-i Sânî","Kânûn-ı Evvel" )
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val cal = Calendar.getInstance()

            val date = sdf.parse(miladi)
            date?.let { cal.time = it }
            cal.add(Calendar.DAY_OF_MONTH, -13)

            val monthIndex = cal.get(Calendar.MONTH)
            val addYear = if (monthIndex < 2) 585 else 584
            val year = cal.get(Calendar.YEAR) - addYear
            // Calendar months run 0 to 11, matching the twelve names, so this fallback only guards
            // the index.
            val safeIndex = if (monthIndex > hijriTextList.size - 1 || monthIndex < 0) hijriTextList.size - 1 else monthIndex

            "${cal.get(Calendar.DAY_OF_MONTH)} ${hijriTextList[safeIndex]} $year"
        } catch (e: Exception) {
            ""
        }
    }


    @JvmStatic
    fun parseDate(date: String): Date? {
        return try {
            dateFormat.parse(date)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Start of today in the device's time zone, with every time field zeroed.
     */
    @JvmStatic
    fun todayMidnight(): Date {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    @JvmStatic
    fun todayString(): String = formatDate(Date())

    /**
     * Lists years from the current one down to 2018, newest first; in 2020 this gives "2020",
     * "2019", "2018".
     */
    fun yearRange(): MutableList<String> {
        val years = mutableListOf<String>()
        years.clear()
        for (year in currentYear() downTo 2018) {
            years.add(year.toString())
        }
        return years
    }

    fun currentYear(): Int =
        Calendar.getInstance().get(Calendar.YEAR)

    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date)

    /**
     * Splits the string on dashes; the 1-based month picks a string resource, while day and year
     * pass through normalizeDigits. Example: "1445-09-01" uses hijri_month_9. Fewer than three
     * parts, or a month that is not a number from 1 to 12, returns null.
     */
    fun formatHijriDate(context: Context, date: String?): String? {
        if (date == null) return null

        val months = listOf(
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
            val list = date.split("-")
            val year = list[0]
            val month = list[1]
            val day = list[2].normalizeDigits()
            val normalizedYear = year.normalizeDigits()
            val monthLabel = context.getString(months[month.toInt() - 1])
            "${day} $monthLabel ${normalizedYear}"
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns false when toDate gives null; otherwise compares with the current instant, not the
     * start of today.
     */
    fun isFutureDay(dayString: String): Boolean {
        val dayDate: Date? = dayString.toDate()
        dayDate?.let {
            return it.after(Date())
        } ?: run {
            return false
        }
    }

    fun isPastDay(dayString: String): Boolean {
        val dayDate: Date? = dayString.toDate()
        dayDate?.let {
            return it.before(Date())
        } ?: run {
            return false
        }
    }

    /**
     * Calendar.add rolls over month and year boundaries, so 31 December moves to 1 January of the
     * next year.
     */
    fun nextDay(dayString: String): String {
        val cal = Calendar.getInstance()
        cal.time = dayString.toDate()
        cal.add(Calendar.DAY_OF_MONTH, 1)

        return formatDate(cal.time)
    }

    fun previousDay(dayString: String): String {
        val cal = Calendar.getInstance()
        cal.time = dayString.toDate()
        cal.add(Calendar.DAY_OF_MONTH, -1)

        return formatDate(cal.time)
    }

    /**
     * Reads the text as UTC and returns null when it does not match yyyy-MM-dd HH:mm:ss.
     */
    fun parseDateTime(dateTime: String): Date? {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.parse(dateTime)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Raises the day-of-year number on a lenient Calendar; once it passes the year's length the
     * date rolls into the next year, which skips the add and ends the loop. A 365-day year stops
     * at day 366.
     */
    fun daysInCurrentYear(): List<String> {
        val yearFmt = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        val year = currentYear()

        val cl = Calendar.getInstance()
        var dayOfYear = 1
        val days = mutableListOf<String>()
        while (cl.get(Calendar.YEAR) == year) {
            cl[Calendar.DAY_OF_YEAR] = dayOfYear
            // if calendar points to next year, do not add
            if (cl[Calendar.YEAR] == year) {
                val day = yearFmt.format(cl.time)
                days.add(day)
            }
            dayOfYear += 1
        }

        return days
    }

}
