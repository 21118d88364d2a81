/*
 * Exercises the purchase and expiry screens end to end and checks which backend endpoints each
 * action reached. backendCalls captures the backend's "[backend] " log lines from System.err while
 * a block runs, and dialogTexts reads the latest dialog on screen. Together they let a test assert
 * both the request path and what the user was told. In these runs the licence server refuses, so
 * the tests check that the refusal is shown and the stored expiry does not change. Both helpers
 * are top-level so that RedeemTest can reuse them.
 */
package com.obdenor.obdenor.feature.purchase

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.feature.home.ExpiryDialog
import com.obdenor.obdenor.feature.redeem.RedeemActivity
import org.robolectric.Shadows.shadowOf
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream

/** The texts of the dialog or sheet on screen. */
fun AppTest.dialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

/** The backend calls ("POST /subscription/redeem") made while [block] runs, read from the replacement's log. */
fun backendCalls(block: () -> Unit): List<String> {
    // The original stream is kept so it can be restored afterwards and so every byte still reaches
    // it while being copied.
    val err = System.err
    val log = ByteArrayOutputStream()
    System.setErr(PrintStream(object : OutputStream() {
        // Writes can come from background threads during idle(). The lock keeps bytes from two
        // threads from interleaving in the buffer, and the same lock is taken again when the
        // buffer is read.
        override fun write(b: Int) = synchronized(log) { log.write(b); err.write(b) }
    }, true))
    // The finally block restores System.err even when an assertion inside the block throws, so
    // later tests log normally.
    try { block() } finally { System.setErr(err) }
    // Only lines starting with the prefix count, and the prefix is removed. A line "[backend] POST
    // /subscription/redeem" becomes "POST /subscription/redeem".
    return synchronized(log) { log.toString() }.lines().filter { it.startsWith("[backend] ") }.map { it.removePrefix("[backend] ") }
}

/**
 * Each test signs in through openPurchase, except the expiry sheet test, which signs in itself and
 * hosts the sheet in RedeemActivity.
 */
class PurchaseTest : AppTest() {
    private fun openPurchase(): PurchaseActivity {
        signIn()
        return launch(PurchaseActivity::class.java).get()
    }

    @Test fun paidPurchaseGoesToTheLicenceServerWhichRefuses() {
        val screen = openPurchase()
        val buy = screen.findViewById<View>(R.id.btnIap)
        // The buy button must be on screen with a real height, not just present in the layout.
        assertTrue(buy.isShown && buy.height > 0)
        val calls = backendCalls {
            buy.performClick()
            idle()
            // The store stand-in ends the flow unpaid: the test hands the app's purchase listener a paid purchase.
            (screen.getViewModel<PurchaseViewModel>().billing as PurchasesUpdatedListener).onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK),
                mutableListOf(Purchase("""{"purchaseToken":"t1","purchaseState":1,"acknowledged":true}""", "c2ln")))
            idle()
        }
        // Both endpoints must appear, in any order: the purchase pre-check and the Google purchase
        // upload.
        assertTrue(calls.containsAll(listOf("POST /subscription/should-purchase", "POST /subscription/purchase-google")))
        // The refusal message is the first text of the dialog and must contain this word.
        assertTrue(dialogTexts().first().contains("kod"))
    }

    @Test fun unpaidPurchaseChangesNothing() {
        val screen = openPurchase()
        val expiry = prefs.subsExpireDate2
        val calls = backendCalls {
            screen.findViewById<View>(R.id.btnIap).performClick()
            idle()
        }
        // A click that leads to no purchase must not send anything to the purchase upload
        // endpoint.
        assertFalse(calls.any { "purchase-google" in it })
        // The expiry is read before and after, so any write to it fails the test.
        assertEquals(expiry, prefs.subsExpireDate2)
        assertFalse(screen.isFinishing)
    }

    @Test fun restoreAsksTheLicenceServerWhichRefuses() {
        val screen = openPurchase()
        val expiry = prefs.subsExpireDate2
        val calls = backendCalls {
            screen.findViewById<View>(R.id.btnRestore).performClick()
            idle()
        }
        // Restore must ask the licence server. Since the server refuses, the expiry stays
        // unchanged and the screen stays open.
        assertTrue(calls.contains("POST /subscription/restore-google"))
        assertEquals(expiry, prefs.subsExpireDate2)
        assertFalse(screen.isFinishing)
    }

    @Test fun hmsPurchaseIntentResultReportsAFailedPurchase() {
        val screen = openPurchase()
        // onActivityResult is not public on the activity, so it is called by reflection with a
        // result carrying a returnCode of 1.
        PurchaseActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 9002, Activity.RESULT_OK, Intent().putExtra("returnCode", 1))
        idle()
        // The failure message must be the whole first text of the dialog.
        assertEquals(screen.getString(R.string.purchase_failed), dialogTexts().first())
    }

    @Test fun expirySheetLeadsToPurchaseAndRedeem() {
        signIn()
        val host = launch(RedeemActivity::class.java).get()
        // Each row is paired with the activity it must start. A new sheet is shown on each pass.
        for ((row, next) in listOf(ViewIds.rlPurchase to PurchaseActivity::class.java, ViewIds.rlRedeem to RedeemActivity::class.java)) {
            ExpiryDialog.newInstance(2).show(host.supportFragmentManager, "subs_alert")
            idle()
            // The sheet's first text must contain the count passed to newInstance.
            assertTrue(dialogTexts().first().contains("2"))
            ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
            // nextStartedActivity removes the intent, so each pass sees only the activity its own
            // tap started.
            assertEquals(next.name, shadowOf(host).nextStartedActivity.component?.className)
        }
    }
}
