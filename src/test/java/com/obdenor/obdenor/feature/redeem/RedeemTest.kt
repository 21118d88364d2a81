/*
 * Checks the redeem-code screen: a code typed or scanned from a QR link is sent to the licence
 * server, and malformed codes are rejected before any request. redeem() fills the code field and
 * taps redeem inside backendCalls. It returns the logged endpoint calls along with the screen, so
 * each test can check both the request and the dialog shown. The scan test delivers the camera
 * result through Robolectric's receiveResult and checks how the link is reduced to the code.
 */
package com.obdenor.obdenor.feature.redeem

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.feature.purchase.backendCalls
import com.obdenor.obdenor.feature.purchase.dialogTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RedeemTest : AppTest() {
    /**
     * Launches a fresh RedeemActivity on each call, so every code in a loop is tried on a new
     * screen.
     */
    private fun redeem(code: String): Pair<List<String>, Activity> {
        val screen = launch(RedeemActivity::class.java).get()
        val calls = backendCalls {
            screen.findViewById<EditText>(ViewIds.etRedeemCode).setText(code)
            screen.findViewById<View>(ViewIds.btnRedeem).performClick()
            idle()
        }
        return calls to screen
    }

    @Test fun typedCodeGoesToTheLicenceServerWhichRefuses() {
        signIn()
        // The code has twelve hex characters, so it passes local checks and reaches the server,
        // which refuses it.
        val (calls, screen) = redeem("ab12cd34ef56")
        assertTrue(calls.contains("POST /subscription/redeem"))
        assertTrue(dialogTexts().first().contains("kod"))
    }

    @Test fun scannedCodeIsStrippedOfItsLinkAndRedeemed() {
        signIn()
        val screen = launch(RedeemActivity::class.java).get()
        // The QR icon starts QrCameraActivity for a result. That started intent is the one the
        // result is delivered to.
        screen.findViewById<View>(ViewIds.ivQr).performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(QrCameraActivity::class.java.name, scan.intent.component?.className)
        val calls = backendCalls {
            shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("data", "https://redeem.example/r/ab12cd34ef56"))
            idle()
        }
        // Only the part after the link's last slash is put in the field. That same code is then
        // sent to the server.
        assertEquals("ab12cd34ef56", screen.findViewById<EditText>(ViewIds.etRedeemCode).text.toString())
        assertTrue(calls.contains("POST /subscription/redeem"))
    }

    @Test fun codeMustBeTwelveHexDigitsBeforeAnyCall() {
        signIn()
        // One code is the right length but has non-hex letters, and one is hex but only four
        // characters. Each must show its own message.
        for ((code, message) in listOf("zz12ab34cd56" to R.string.RedeemCodeMustBeHexadecimal, "ab12" to R.string.redeem_code_len_invalid)) {
            val (calls, screen) = redeem(code)
            // Checks that no subscription endpoint was called, so the validation happens before
            // any request.
            assertTrue(calls.none { "subscription" in it })
            assertEquals(screen.getString(message), dialogTexts().first())
        }
    }
}
