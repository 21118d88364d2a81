/*
 * Tests how ReminderData derives its alarm time and how it survives conversion to a Bundle and
 * back. The Robolectric runner provides Bundle. The plain Application in the config replaces the
 * app's own application class, so its startup does not run.
 */
package com.obdenor.obdenor.notification

import android.app.Application
import com.obdenor.obdenor.model.ReminderData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The alarm time of a reminder and its trip through the alarm's intent extras. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderDataTest {

    /**
     * A fixed instant in epoch milliseconds.
     */
    private val noon = 1_800_000_000_000L

    @Test
    fun reminderFiresTheChosenMinutesBeforeThePrayerTime() {
        val reminder = ReminderData(noon, "Öğle", "Ankara", 15, "key_alarm_ogle", true, 0)

        // 15 minutes × 60 000 ms = 900 000 ms before the prayer time.
        assertEquals(noon - 15 * 60_000L, reminder.reminderTime())
    }

    @Test
    fun aSetAlarmTimeWinsOverTheOffset() {
        // With the sixth argument false and a time of noon + 5 s, that time is returned instead of
        // noon minus the offset.
        val reminder = ReminderData(noon, "Öğle", "Ankara", 15, "key_alarm_ogle", false, noon + 5_000)

        assertEquals(noon + 5_000, reminder.reminderTime())
    }

    @Test
    fun bundleRoundTripKeepsWhatTheReceiverNeeds() {
        val back = ReminderData.fromBundle(ReminderData(noon, "Öğle", "Ankara", 10, "key_alarm_ogle", true, 0).toBundle())!!

        assertEquals("key_alarm_ogle", back.prefKey)
        assertEquals(10, back.delayMinutes)
        assertEquals(noon - 10 * 60_000L, back.reminderTime())
        // A null bundle gives null rather than throwing.
        assertNull(ReminderData.fromBundle(null))
    }
}
