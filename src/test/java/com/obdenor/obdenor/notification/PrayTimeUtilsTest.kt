/*
 * Plain JUnit tests of PrayTimeUtils. They pass buildNextTime a "now" together with yesterday's,
 * today's and tomorrow's times, all three with the same clock times. They check which time comes
 * next, which one is active and on which day each falls. They also check that getAlarmKey gives a
 * key only for main times.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.utilities.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.Calendar
import java.util.Date

/** The next prayer time the reminders, the notification bar and the widgets count down to. */
class PrayTimeUtilsTest {

    /**
     * Relative to the real current date in the default zone, so every run uses today's calendar.
     */
    private fun day(offset: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time

    /**
     * Only tarih differs between days; it holds the date in DateUtils' format.
     */
    private fun times(offset: Int) = PrayTime(
        imsak = "05:00", sabah = "05:20", gunes = "07:00", israk = "07:45", ogle = "12:30",
        ikindi = "15:30", asani = "16:10", aksam = "18:00", yatsi = "19:30", isani = "20:10",
        kible = "11:00", tarih = DateUtils.formatDate(day(offset))
    )

    /**
     * Seconds and milliseconds are zeroed so the Date compares equal to one built from an "HH:mm"
     * time.
     */
    private fun at(offset: Int, hour: Int, minute: Int): Date = Calendar.getInstance().apply {
        time = day(offset)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun nextTimeIsTheFirstMainTimeAfterNow() {
        // 13:00 lies after ogle 12:30 and before ikindi 15:30, so ikindi at 15:30 is next and ogle
        // is active today.
        val next = PrayTimeUtils.buildNextTime(at(0, 13, 0), times(-1), times(0), times(1))!!

        assertEquals(TimeType.Ikindi, next.nextTimeType)
        assertEquals(at(0, 15, 30), next.nextTime)
        assertEquals(TimeType.Ogle, next.activeTimeType)
        assertEquals(true, next.isActiveTimeToday)
    }

    @Test
    fun afterYatsiTheNextTimeIsTomorrowsImsak() {
        // 21:00 is past yatsi 19:30; today has nothing later among the main times, so tomorrow's
        // imsak at 05:00 is next and yatsi stays active.
        val next = PrayTimeUtils.buildNextTime(at(0, 21, 0), times(-1), times(0), times(1))!!

        assertEquals(TimeType.Imsak, next.nextTimeType)
        assertEquals(at(1, 5, 0), next.nextTime)
        assertEquals(TimeType.Yatsi, next.activeTimeType)
    }

    @Test
    fun beforeImsakTheActiveTimeIsYesterdaysYatsi() {
        // 03:00 is before today's imsak 05:00, so the active time is yesterday's yatsi at 19:30,
        // taken from the first list.
        val next = PrayTimeUtils.buildNextTime(at(0, 3, 0), times(-1), times(0), times(1))!!

        assertEquals(TimeType.Imsak, next.nextTimeType)
        assertEquals(at(-1, 19, 30), next.activeTime)
        assertFalse(next.isActiveInTodayTimes)
    }

    @Test
    fun onlyTheSevenMainTimesHaveReminderKeys() {
        // Israk and null both give the empty string rather than a key.
        assertEquals("key_alarm_ikindi", PrayTimeUtils.getAlarmKey(TimeType.Ikindi))
        assertEquals("", PrayTimeUtils.getAlarmKey(TimeType.Israk))
        assertEquals("", PrayTimeUtils.getAlarmKey(null))
    }
}
