/*
 * Provides pray-time helpers. getNextPrayTime merges three consecutive days to find the previous
 * and next times around a moment. Several checks compare "HH:mm" strings as minutes to detect
 * times that wrap past midnight. Other helpers format a countdown and map TimeType values to
 * titles, icons, alarm preference keys and display rows.
 */
package com.obdenor.obdenor.notification

import android.content.Context
import com.obdenor.obdenor.R
import com.obdenor.obdenor.database.praytime.PrayTime
import com.obdenor.obdenor.ext.isToday
import com.obdenor.obdenor.model.NextTime
import com.obdenor.obdenor.model.SingleTime
import com.obdenor.obdenor.mvp.model.TimeType
import com.obdenor.obdenor.utilities.LocaleUtil
import java.util.Date
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object PrayTimeHelper {

    @JvmStatic
    fun getNextPrayTime(
        now: Date,
        yesterdayTimes: PrayTime?,
        todayTimes: PrayTime?,
        tomorrowTimes: PrayTime?
    ): NextTime? {
        // Yesterday's, today's and tomorrow's times are merged so the search works across
        // midnight. Missing days and null times are dropped, and the rest are sorted
        // chronologically.
        val allTimes = mutableListOf<Pair<TimeType, Date?>>().apply {
            yesterdayTimes?.let { addAll(it.getAllPrayTimes()) }
            todayTimes?.let { addAll(it.getAllPrayTimes()) }
            tomorrowTimes?.let { addAll(it.getAllPrayTimes()) }
        }.filter { it.second != null }.sortedBy { it.second!!.time }

        // A time exactly equal to now matches neither search. Example: at 23:30, with Yatsi at
        // 21:00 today and Imsak at 05:00 tomorrow, the last time is Yatsi and the next is
        // tomorrow's Imsak.
        val nextTimePair = allTimes.firstOrNull { it.second!!.after(now) }
        val lastTimePair = allTimes.lastOrNull { it.second!!.before(now) }

        // The result is null when no time lies after now, for example when tomorrow's times are
        // missing.
        return if (nextTimePair == null) {
            null
        } else {
            // isNextDay is true when the previous time falls today, false when it falls on another
            // day, and null when there is no previous time.
            NextTime(
                isNextDay = lastTimePair?.second?.isToday(),
                lastTime = lastTimePair?.second,
                lastTimeType = lastTimePair?.first,
                nextTime = nextTimePair.second!!,
                nextTimeType = nextTimePair.first
            )
        }
    }

    @JvmStatic
    fun isImsakYesterday(imsak: String, sabah: String): Boolean {
        // Example: imsak "23:50" gives 1430 and sabah "05:30" gives 330, so this returns true.
        return calculateMinutes(imsak) > calculateMinutes(sabah)
    }

    @JvmStatic
    fun isYatsiTomorrow(ikindi: String, yatsi: String): Boolean {
        // Example: yatsi "00:40" gives 40 and ikindi "16:10" gives 970, so yatsi has wrapped past
        // midnight and this returns true.
        return calculateMinutes(yatsi) < calculateMinutes(ikindi)
    }

    // Converts an "HH:mm" time (optionally marked with '*') to minutes since midnight; 0 if unparsable
    private fun calculateMinutes(prayTime: String): Int = try {
        // Only the first two fields are read, so "05:30:00" gives 330. An unparsable value gives 0
        // and compares as midnight.
        prayTime.replace("*", "").split(":").run {
            this[0].toInt() * 60 + this[1].toInt()
        }
    } catch (e: Exception) {
        0
    }

    @JvmStatic
    fun prayTimeNameFromType(context: Context, type: TimeType?): String {
        return when (type) {
            TimeType.Imsak -> context.getString(R.string.times_title_imsak)
            TimeType.Sabah -> context.getString(R.string.times_title_sabah)
            TimeType.Gunes -> context.getString(R.string.times_title_gunes)
            TimeType.Israk -> context.getString(R.string.times_title_israk)
            TimeType.Ogle -> context.getString(R.string.times_title_ogle)
            TimeType.Ikindi -> context.getString(R.string.times_title_ikindi)
            TimeType.Asani -> context.getString(R.string.times_title_asani)
            TimeType.Aksam -> context.getString(R.string.times_title_aksam)
            TimeType.Yatsi -> context.getString(R.string.times_title_yatsi)
            TimeType.Isani -> context.getString(R.string.times_title_isani)
            else -> ""
        }
    }

    fun formatCountdown(
        millis: Long
    ): String {
        // Millis are truncated to whole seconds. Example: 3,725,000 ms gives 3725 s, which is day
        // 0, hour 1, minute 2 and second 5, and formats as " 01:02:05".
        val currentSeconds = millis / 1000

        val day = currentSeconds.toFloat().roundToInt() / (24 * 3600)
        val hour = currentSeconds.toFloat().roundToInt() / 3600 - day * 24
        val minute = (currentSeconds.toFloat().roundToInt()) / 60 - day * 24 * 60 - hour * 60
        val seconds = currentSeconds.toFloat().roundToInt() % 60

        // The hour field is shown only when it is at least 1, for example 125 s formats as "
        // 02:05". The leading space is part of both formats.
        return if (hour < 1) {
            String.format(LocaleUtil.current(), " %02d:%02d", minute, seconds)
        } else {
            String.format(
                LocaleUtil.current(),
                " %02d:%02d:%02d",
                hour,
                minute,
                seconds
            )
        }
    }

    /**
     * Only seven types have alarm preference keys; Israk, Asani, Isani and Kible have none.
     */
    fun timeMap(): Map<TimeType, String> = mapOf(
        TimeType.Imsak to "key_alarm_imsak",
        TimeType.Sabah to "key_alarm_sabah",
        TimeType.Gunes to "key_alarm_gunes",
        TimeType.Ogle to "key_alarm_ogle",
        TimeType.Ikindi to "key_alarm_ikindi",
        TimeType.Aksam to "key_alarm_aksam",
        TimeType.Yatsi to "key_alarm_yatsi"
    )

    /**
     * Null or unmapped types give an empty string.
     */
    fun getPrayTimePrefKey(time: TimeType?): String = PrayTimeHelper.timeMap()
        .entries
        .firstOrNull { it.key == time }
        ?.value.orEmpty()


    /**
     * Rows follow a fixed display order. Each row carries the raw time string and its epoch
     * millis, which are null when the matching date getter returns null. Israk, Asani, Isani and
     * Kible are marked label-only.
     */
    fun generateTimeColumns(time: PrayTime): List<SingleTime> {
        val times = mutableListOf<SingleTime>()

        times.add(SingleTime(TimeType.Imsak, R.string.times_title_imsak, time.imsak, time.getImsakDate()?.time))
        times.add(SingleTime(TimeType.Sabah, R.string.times_title_sabah, time.sabah, time.getSabahDate()?.time))
        times.add(SingleTime(TimeType.Gunes, R.string.times_title_gunes, time.gunes, time.getGunesDate()?.time))
        times.add(SingleTime(TimeType.Israk, R.string.times_title_israk, time.israk, time.getIsrakDate()?.time, isLabelOnly = true))

        times.add(SingleTime(TimeType.Ogle, R.string.times_title_ogle, time.ogle, time.getOgleDate()?.time))
        times.add(SingleTime(TimeType.Ikindi, R.string.times_title_ikindi, time.ikindi, time.getIkindiDate()?.time))
        times.add(SingleTime(TimeType.Asani, R.string.times_title_asani, time.asani, time.getAsaniDate()?.time, isLabelOnly = true))

        times.add(SingleTime(TimeType.Aksam, R.string.times_title_aksam, time.aksam, time.getAksamDate()?.time))
        times.add(SingleTime(TimeType.Yatsi, R.string.times_title_yatsi, time.yatsi, time.getYatsiDate()?.time))
        times.add(SingleTime(TimeType.Isani, R.string.times_title_isani, time.isani, time.getIsaniDate()?.time, isLabelOnly = true))
        times.add(SingleTime(TimeType.Kible, R.string.times_title_kible, time.kible, time.getKibleDate()?.time, isLabelOnly = true))

        return times
    }

    /**
     * The when has no else branch, so adding a TimeType value requires a new branch here before
     * the code compiles.
     */
    fun iconByType(type: TimeType): Int {
        return when (type) {
            TimeType.Imsak, TimeType.Sabah, TimeType.Aksam -> R.drawable.ic_time_moonset
            TimeType.Ogle -> R.drawable.ic_time_sun
            TimeType.Ikindi, TimeType.Asani -> R.drawable.ic_time_sunset
            TimeType.Gunes, TimeType.Israk -> R.drawable.ic_time_sunrise
            TimeType.Yatsi, TimeType.Isani -> R.drawable.ic_time_night_with_stars
            TimeType.Kible -> R.drawable.ic_time_compass
        }
    }


    /**
     * Uses the same midnight-wrap test as isYatsiTomorrow: aksam earlier on the clock than ikindi
     * returns true.
     */
    fun isAksamTomorrow(ikindi: String, aksam: String): Boolean {
        return calculateMinutes(aksam) < calculateMinutes(ikindi)
    }
}
