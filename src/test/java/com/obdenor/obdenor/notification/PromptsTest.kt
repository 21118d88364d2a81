/*
 * Tests two permission prompts. When exact alarms are disallowed, MainActivity shows an alert
 * whose positive button opens the system's exact-alarm page. The notification troubleshooting
 * guide leads to the app's notification settings. alertSaying finds an alert by its message and
 * throws when no showing dialog matches.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.AppTest
import android.app.Dialog
import android.provider.Settings
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.profile.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** The shown alert whose message is [message]. */
fun alertSaying(message: String): Dialog = ShadowDialog.getShownDialogs().last {
    // Dialogs without a tvMessage view give null here and never match.
    it.isShowing && it.findViewById<TextView>(R.id.tvMessage)?.text?.toString() == message
}

class PromptsTest : AppTest() {

    @Test fun exactAlarmPromptOpensTheSystemPage() {
        signIn()
        // Set before launch, because the prompt is already up right after launch.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val main = launch(MainActivity::class.java).get()
        alertSaying(main.getString(R.string.alarm_permission)).findViewById<TextView>(R.id.btnPositive).performClick()
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(main).nextStartedActivity.action)
    }

    @Test fun troubleshootingGuideOpensTheNotificationSettings() {
        val guide = launch(NotificationErrorGuideActivity::class.java).get()
        // idle lets the first tap take effect before the settings text is looked for.
        assertTrue(guide.window.decorView.tap(guide.getString(R.string.notif_guide_step1))); idle()
        assertTrue(guide.window.decorView.tap(guide.getString(R.string.notif_guide_open_settings)))
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(guide).nextStartedActivity.action)
    }
}
