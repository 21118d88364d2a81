/*
 * Tests FeedbackHelper.sendFeedback from the privacy screen. When the Gmail package is installed,
 * it sends an ACTION_SEND intent to that package, with the address and a body giving app and
 * device details. Otherwise it opens a mailto link with ACTION_VIEW.
 */
package com.obdenor.obdenor.utilities

import android.content.Intent
import android.content.pm.PackageInfo
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.settings.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Feedback e-mail: through Gmail with the device details, else a mailto link. */
class FeedbackJobTest : AppTest() {
    @Test fun withGmailTheMailCarriesTheAppAndDeviceDetails() {
        val screen = launch(PrivacyActivity::class.java).get()
        // Installing this package name through the shadow is what makes the helper choose Gmail.
        shadowOf(screen.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gm" })
        FeedbackHelper.sendFeedback(screen)
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "com.google.android.gm", mail.action to mail.`package`)
        assertEquals(listOf("android@feedback.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body opens with three blank lines before the "Uygulama: " app line and contains a
        // "Cihaz: " device line; the body is the failure message.
        assertTrue(body, body.startsWith("\n\n\nUygulama: ${screen.getString(R.string.app_name)}") && body.contains("Cihaz: "))
    }

    @Test fun withoutGmailAMailtoLinkOpens() {
        val screen = launch(PrivacyActivity::class.java).get()
        // No package was installed, so the mailto branch is taken.
        FeedbackHelper.sendFeedback(screen)
        val mail = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:") && mail.dataString!!.endsWith("to=android@feedback.example"))
    }
}
