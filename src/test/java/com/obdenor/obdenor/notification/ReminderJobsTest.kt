/*
 * MorningTest moves the default time zone so that the local clock reads about 10:00, and restores
 * it afterwards. settleInFatih signs in, saves the district times fetched for fixed coordinates
 * and grants notification and exact-alarm permission. ReminderJobsTest builds on that. One test
 * picks a noon reminder offset and sound, fires the scheduled alarm and checks the posted
 * notification. Another turns on the notification-bar countdown and inspects its rendered row
 * colours.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.AppTest
import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obdenor.obdenor.FaziletApplication
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.settings.ReminderOptionsActivity
import com.obdenor.obdenor.feature.settings.tapRow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import com.obdenor.obdenor.utilities.DateUtils
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

/** Runs at a wall clock of about 10:00, so today's next time is the noon prayer. */
abstract class MorningTest : AppTest() {
    /**
     * The zone before the test, kept so restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    /** DateUtils reads day strings with one formatter, made in the zone of its first use (maybe an earlier test's). */
    private val dayFormat get() = DateUtils::class.java.getDeclaredField("dateFormat").apply { isAccessible = true }.get(null) as SimpleDateFormat

    @Before fun morning() {
        // Example: at 14:xx UTC, hours is -4, the zone becomes "GMT-4" and local time is 10:xx;
        // the minutes stay as they are, hence "about".
        val hours = 10 - LocalTime.now(ZoneOffset.UTC).hour
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (if (hours < 0) "-" else "+") + Math.abs(hours)))
        // DateUtils' shared formatter must follow the new zone too, or its day strings could
        // differ from the shifted clock's date.
        dayFormat.timeZone = TimeZone.getDefault()
    }

    @After fun restoreZone() {
        TimeZone.setDefault(zone)
        // Both are restored, because the formatter outlives this test.
        dayFormat.timeZone = zone
    }

    /** Signed in with Fatih's times saved as the default district, through the app's repository. */
    fun settleInFatih() {
        signIn()
        val repo = koin<LocationRepositoryImpl>()
        // runBlocking waits for the fetch; success!! fails the test if the fetch did not succeed.
        val data = runBlocking { repo.fetchTimesByLocation(41.0186, 28.9497) }.success!!
        repo.saveDistrictEntities(data)
        repo.setDefaultDistrict(data.district!!)
        val app = RuntimeEnvironment.getApplication()
        // Granted here, so neither posting notifications nor scheduling exact alarms is refused
        // later in the test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /**
     * Each access fetches the service and wraps it in its shadow.
     */
    val alarms get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
}

class ReminderJobsTest : MorningTest() {

    /** Taps a row of the screen, then the [index]th choice of the sheet it opens. */
    private fun pick(screen: FragmentActivity, row: Int, tag: String, list: Int, index: Int) {
        // The row must be laid out before it is clicked; the sheet it opens is then found by its
        // fragment tag.
        screen.findViewById<View>(row).also { assertTrue(it.width > 0 && it.height > 0) }.performClick()
        idle()
        val options = (screen.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
            .findViewById<RecyclerView>(list)
        // Without measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        options.measure(0, 0); options.layout(0, 0, 1000, 2000)
        options.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    @Test fun noonReminderFifteenMinutesBefore() {
        settleInFatih()
        prefs.remindersEnabled = true
        val screen = launch(ReminderOptionsActivity::class.java).get()
        assertTrue(texts(screen.findViewById(R.id.llAlarmTimeOgle)).contains(screen.getString(R.string.times_title_ogle)))
        // Entry 4 of the offset sheet is the one that stores "15", as asserted below; sound entry
        // 2 is chosen next.
        pick(screen, R.id.llAlarmTimeOgle, "options", R.id.rvOptions, 4)
        pick(screen, R.id.llAlarmSoundOgle, "sounds", R.id.rvSelection, 2)
        assertEquals("15", prefs.getString("key_alarm_ogle", ""))
        val alarm = alarms.nextScheduledAlarm!!
        // Sending the alarm's PendingIntent runs its receiver, which posts notification 1005 on
        // the "Reminders2" channel.
        alarm.operation!!.send()
        idle()
        val shown = notifications.getNotification(1005)!!
        assertEquals("Reminders2", shown.channelId)
    }

    /** The queued ReminderWorker's state; WorkManager runs no work under Robolectric, so tests run its body. */
    fun reminderWork() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosForUniqueWork(ReminderWorker::class.java.name).get().singleOrNull()?.state

    @Test fun notificationBarSwitchedOnInSettings() {
        settleInFatih()
        // Starts off, so the tap turns the countdown on.
        prefs.stickyNotificationEnabled = false
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(2005).performClick()
        idle()
        // The row title is a literal English string, so the test relies on the English strings
        // being in use.
        tapRow(main.findViewById(R.id.llOptions), "Countdown in the notification bar")
        assertEquals(WorkInfo.State.ENQUEUED, reminderWork())
        (main.application as FaziletApplication).notificationHandler.refresh()
        val bar = notifications.getNotification(1007)!!
        assertEquals("StickyBar", bar.channelId)
        // Applying the RemoteViews inflates a real view tree whose colours can be read.
        val shown = bar.contentView.apply(main.application, FrameLayout(main.application))
        assertEquals(Color.WHITE, shown.findViewById<TextView>(R.id.lblGunes).currentTextColor) // the active row, highlighted
    }
}
