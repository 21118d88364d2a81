/*
 * Turns a PrayTime's daily entries into the values the notification layer shows: countdown
 * targets, the next and previous time, titles, icons, alarm preference keys and formatted
 * remaining time. buildNextTime and buildIftarCountdown both merge yesterday's, today's and
 * tomorrow's entries into one list sorted by epoch time, so a search from now can cross midnight
 * in either direction. The comparison helpers work on "HH:mm" strings instead of dates.
 * buildSingleTimes fixes the display order of all eleven types. The object holds no state of its
 * own.
 */
package com.obdenor.obdenor.notification

import android.content.Context
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.IftarCountdownData
import com.obdenor.obdenor.common.model.NextTime
import com.obdenor.obdenor.common.model.SingleTime
import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.ext.isToday
import com.obdenor.obdenor.ext.toCalendar
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.utilities.currentLocale
import java.util.Date
import kotlin.math.roundToLong

object PrayTimeUtils {
    /**
     * The getter builds a fresh map on every access. Only seven types have a key, so Israk, Asani,
     * Isani and Kible fall back to "" in getAlarmKey.
     */
    val alarmKeys: Map<TimeType, String>
        get() = mapOf(
            TimeType.Imsak to "key_alarm_imsak",
            TimeType.Sabah to "key_alarm_sabah",
            TimeType.Gunes to "key_alarm_gunes",
            TimeType.Ogle to "key_alarm_ogle",
            TimeType.Ikindi to "key_alarm_ikindi",
            TimeType.Aksam to "key_alarm_aksam",
            TimeType.Yatsi to "key_alarm_yatsi",
        )

    /**
     * Converts "HH:mm" string to minutes from midnight for time comparison.
     * Any "*" is removed before parsing. Returns 0 on parse failure.
     */
    private fun parseMinutes(timeStr: String): Int {
        return try {
            // Destructuring needs two parts, so an input without ":" throws and falls to 0. For
            // example, "05:30*" gives 5 * 60 + 30 = 330.
            val (h, m) = timeStr.replace("*", "").split(":").take(2).map { it.toInt() }
            h * 60 + m
        } catch (_: Exception) {
            0
        }
    }

    @JvmStatic
    fun isImsakLaterThanSabah(imsak: String, sabah: String) =
        parseMinutes(imsak) > parseMinutes(sabah)

    @JvmStatic
    fun isIkindiLaterThanYatsi(ikindi: String, yatsi: String) =
        parseMinutes(ikindi) > parseMinutes(yatsi)

    fun isIkindiLaterThanAksam(ikindi: String, aksam: String) =
        parseMinutes(ikindi) > parseMinutes(aksam)

    @JvmStatic
    fun buildIftarCountdown(
        now: Date,
        today: PrayTime?,
        yesterday: PrayTime?,
        tomorrow: PrayTime?,
    ): IftarCountdownData? {
        // Input order does not matter because the list is sorted by epoch millis. Entries with a
        // null date are dropped here, which is why the later !! never sees null.
        val allTimes = buildList {
            today?.getAllPrayTimes()?.let { addAll(it) }
            yesterday?.getAllPrayTimes()?.let { addAll(it) }
            tomorrow?.getAllPrayTimes()?.let { addAll(it) }
        }.filter { it.second != null }.sortedBy { it.second!!.time }

        // A time exactly equal to now counts as neither next nor previous, since after and before
        // are both strict.
        val nextImsak = allTimes.firstOrNull { it.second!!.after(now) && it.first == TimeType.Imsak }?.second
        val nextAksam = allTimes.firstOrNull { it.second!!.after(now) && it.first == TimeType.Aksam }?.second
        val prevImsak = allTimes.lastOrNull { it.second!!.before(now) && it.first == TimeType.Imsak }?.second
        val prevAksam = allTimes.lastOrNull { it.second!!.before(now) && it.first == TimeType.Aksam }?.second

        // Countdown zum aktuellen Fastenabschnitt:
        // - liegt das naechste Imsak vor dem naechsten Maghrib, wird bis Imsak gezaehlt
        // - sonst wird bis Maghrib gezaehlt
        return when {
            // Example at 14:00 with the next Imsak tomorrow at 04:30 and the next Aksam today at
            // 19:00: Aksam is not after Imsak, so the target is 19:00, today's 04:30 Imsak is the
            // start, and the flag is true. At 21:00 the next Aksam is tomorrow, after tomorrow's
            // Imsak, so the target becomes Imsak with the flag false.
            nextAksam != null && nextImsak != null -> if (nextAksam.after(nextImsak)) {
                IftarCountdownData(nextImsak.time, prevAksam?.time, false)
            } else {
                IftarCountdownData(nextAksam.time, prevImsak?.time, true)
            }
            // With no upcoming Imsak in the three days, the countdown still targets Aksam. Without
            // an upcoming Aksam the result is null, even if an Imsak lies ahead.
            nextAksam != null -> IftarCountdownData(nextAksam.time, prevImsak?.time, true)
            else -> null
        }
    }

    @JvmStatic
    fun buildNextTime(
        now: Date,
        today: PrayTime?,
        yesterday: PrayTime?,
        tomorrow: PrayTime?,
    ): NextTime? {
        val singleTimes = buildList {
            today?.getAllPrayTimes()?.let { addAll(it) }
            yesterday?.getAllPrayTimes()?.let { addAll(it) }
            tomorrow?.getAllPrayTimes()?.let { addAll(it) }
        }.filter { it.second != null }.sortedBy { it.second!!.time }

        val nextSingleTime = singleTimes.firstOrNull { it.second!!.after(now) }
        val previousSingleTime = singleTimes.lastOrNull { it.second!!.before(now) }
        // Compares Date values by equality, so the previous time counts as yesterday only if the
        // same instant appears in yesterday's list. A null yesterday gives null, which becomes
        // false below.
        val isYesterday = yesterday?.getAllPrayTimes()?.any { it.second != null && it.second == previousSingleTime?.second }
        // Null when nothing in the three days lies after now, for example when tomorrow is null
        // and today's last time has passed.
        return nextSingleTime?.let {
            NextTime(
                previousSingleTime?.second,
                previousSingleTime?.first,
                previousSingleTime?.second?.toCalendar()?.isToday(),
                nextSingleTime.second!!,
                nextSingleTime.first,
                isYesterday == true
            )
        }
    }

    @JvmStatic
    fun getTimeTitle(context: Context, timeType: TimeType?): String { return context.getString(
        when (timeType) {
            TimeType.Imsak -> R.string.times_title_imsak
            TimeType.Sabah -> R.string.times_title_sabah
            TimeType.Gunes -> R.string.times_title_gunes
            TimeType.Israk -> R.string.times_title_israk
            TimeType.Ogle -> R.string.times_title_ogle
            TimeType.Ikindi -> R.string.times_title_ikindi
            TimeType.Asani -> R.string.times_title_asani
            TimeType.Aksam -> R.string.times_title_aksam
            TimeType.Yatsi -> R.string.times_title_yatsi
            TimeType.Isani -> R.string.times_title_isani
            TimeType.Kible -> R.string.times_title_kible
            else -> return ""
        }
    ) }

    fun formatCountdown(diff: Long): String {
        // Example: 3,725,000 ms gives 3725 s, so days 0, hours 1, minutes 62 - 60 = 2, seconds 5,
        // formatted as " 01:02:05".
        val seconds = (diff / 1000).toFloat()
        val days = seconds.roundToLong() / 86400
        val hours = seconds.roundToLong() / 3600 - (days * 24)
        val minutes = seconds.roundToLong() / 60 - (days * 24 * 60) - (hours * 60)
        val seconds2 = seconds.roundToLong() % 60
        // Days are subtracted out and never printed, so hours is the remainder within a day. Below
        // one such hour only minutes and seconds appear, such as " 02:05".
        return if (hours < 1) {
            String.format(
                currentLocale,
                " %02d:%02d",
                minutes,
                seconds2,
            )
        } else {
            String.format(
                currentLocale,
                " %02d:%02d:%02d",
                hours,
                minutes,
                seconds2,
            )
        }
    }

    /**
     * Entries follow a fixed display order, and Israk, Asani, Isani and Kible are flagged
     * isSecondary. A null date gives a null millis value rather than skipping the entry.
     */
    fun buildSingleTimes(prayTime: PrayTime): MutableList<SingleTime> {
        val singleTimes = mutableListOf<SingleTime>()
        singleTimes.add(SingleTime(TimeType.Imsak, prayTime.imsak, prayTime.imsakDate?.time))
        singleTimes.add(SingleTime(TimeType.Sabah, prayTime.sabah, prayTime.sabahDate?.time))
        singleTimes.add(SingleTime(TimeType.Gunes, prayTime.gunes, prayTime.gunesDate?.time))
        singleTimes.add(
            SingleTime(
                TimeType.Israk,
                prayTime.israk,
                prayTime.israkDate?.time,
                isSecondary = true
            )
        )
        singleTimes.add(SingleTime(TimeType.Ogle, prayTime.ogle, prayTime.ogleDate?.time))
        singleTimes.add(SingleTime(TimeType.Ikindi, prayTime.ikindi, prayTime.ikindiDate?.time))
        singleTimes.add(
            SingleTime(
                TimeType.Asani,
                prayTime.asani,
                prayTime.asaniDate?.time,
                isSecondary = true
            )
        )
        singleTimes.add(SingleTime(TimeType.Aksam, prayTime.aksam, prayTime.aksamDate?.time))
        singleTimes.add(SingleTime(TimeType.Yatsi, prayTime.yatsi, prayTime.yatsiDate?.time))
        singleTimes.add(
            SingleTime(
                TimeType.Isani,
                prayTime.isani,
                prayTime.isaniDate?.time,
                isSecondary = true
            )
        )
        singleTimes.add(
            SingleTime(
                TimeType.Kible,
                prayTime.kible,
                prayTime.kibleDate?.time,
                isSecondary = true
            )
        )
        return singleTimes
    }

    /**
     * Linear search over the freshly built map. Null or an unmapped type gives "".
     */
    fun getAlarmKey(timeType: TimeType?) = alarmKeys.entries.find { it.key == timeType }?.value ?: ""

    /**
     * The when has no else, so it must cover every TimeType. A new constant needs a branch here
     * before the code compiles.
     */
    fun getTimeIcon(time: TimeType) = when (time) {
        TimeType.Imsak, TimeType.Sabah, TimeType.Aksam -> R.drawable.ic_time_moonset
        TimeType.Gunes, TimeType.Israk -> R.drawable.ic_time_sunrise
        TimeType.Ogle -> R.drawable.ic_time_sun
        TimeType.Ikindi, TimeType.Asani -> R.drawable.ic_time_sunset
        TimeType.Yatsi, TimeType.Isani -> R.drawable.ic_time_night_with_stars
        TimeType.Kible -> R.drawable.ic_time_compass
    }
}
