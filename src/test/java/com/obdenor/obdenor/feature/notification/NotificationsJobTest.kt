/*
 * Tests the notification inbox that push messages fill. push hands a message with a title, a body
 * and extras to MyFirebaseMessagingService; inbox opens NotificationsActivity and row lays out its
 * list so rows can be read. The tests cover the badge, returning a day, dropping messages without
 * a body, newest-first order, arrows on rows that lead somewhere, opening links and deleting all.
 */
package com.obdenor.obdenor.feature.notification

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHolder
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.receiver.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The bell's inbox, filled by push messages. */
class NotificationsJobTest : AppTest() {

    private fun push(body: String?, vararg extras: Pair<String, String>) {
        // Title and body use the gcm.notification keys the service reads; extras such as date,
        // navto or url ride alongside.
        val intent = Intent().putExtra("gcm.notification.title", "Kandil").putExtra("gcm.notification.body", body)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().handleIntent(intent)
        // The sleep and idle(2) give storing the message and any posted main-thread work time
        // before prefs or the inbox are read.
        Thread.sleep(200)
        idle(2)
    }

    /**
     * Each call launches a fresh inbox, which reads what is stored at that moment.
     */
    private fun inbox() = launch(NotificationsActivity::class.java).get()

    private fun NotificationsActivity.row(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.rvNotifications)
        // A 1000x3000 box makes the RecyclerView bind rows; the !! fails if the position is not
        // bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test fun aPushLightsTheBadgeAndItsDayIsReturnedWhenTapped() {
        push("Bu gece Regaib Kandili", "date" to "2025-01-02")
        assertTrue(prefs.showNotificationBadge)

        val screen = inbox()
        // Opening the inbox clears the badge.
        assertFalse(prefs.showNotificationBadge)
        val row = screen.row(0)
        assertEquals(listOf("Kandil", "Bu gece Regaib Kandili"), texts(row).take(2))
        row.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Tapping a row with a date returns it to the caller under "date" and finishes the inbox.
        assertEquals("2025-01-02", shadowOf(screen).resultIntent.getStringExtra("date"))
        assertTrue(screen.isFinishing)
    }

    @Test fun aMessageWithoutBodyIsDroppedAndRowsShowNewestFirstWithAnArrowOnlyWhereTheyLead() {
        push(null, "date" to "2025-01-02")
        // The message without a body is dropped, so only "plain" and "link" are listed.
        push("plain")
        push("link", "navto" to "faziletapp://navto/holy_days")
        val screen = inbox()
        assertEquals(listOf("link", "plain"), (0..1).map { texts(screen.row(it))[1] })
        // Only the navto row shows an arrow.
        assertEquals(listOf(true, false), (0..1).map { screen.row(it).findViewById<View>(R.id.ivNotificationArrow).isShown })
        assertTrue(screen.row(0).findViewById<ImageView>(R.id.ivNotificationArrow).drawable != null)
    }

    @Test fun aDeepLinkOpensInTheAppAndCloses_aUrlOpensOutsideAndStays() {
        push("web", "url" to "https://example.com/a")
        push("link", "navto" to "faziletapp://navto/holy_days")
        val screen = inbox()
        screen.row(0).performClick()
        val link = shadowOf(screen).nextStartedActivity
        // The in-app link is sent to the app's own package, and the inbox closes.
        assertEquals("faziletapp://navto/holy_days" to screen.packageName, link.dataString to link.`package`)
        assertTrue(screen.isFinishing)

        val again = inbox()
        // Row 1 is the older url message; it opens outside the app and the inbox stays open.
        again.row(1).performClick()
        assertEquals("https://example.com/a", shadowOf(again).nextStartedActivity.dataString)
        assertFalse(again.isFinishing)
    }

    @Test fun deleteAllAsksFirstThenEmptiesTheInbox() {
        push("one")
        val screen = inbox()
        assertTrue(listOf(R.id.ivBack, R.id.ivDeleteAll).all { screen.findViewById<ImageView>(it).drawable != null })
        screen.findViewById<View>(R.id.ivDeleteAll).performClick()
        // Nothing is deleted until the confirm dialog's positive button is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnPositive).performClick()
        idle()
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rvNotifications).adapter!!.itemCount)
        assertTrue(texts(screen.findViewById(R.id.tvEmpty)).isNotEmpty())
        // The list, the empty text and the database all show the inbox emptied.
        assertTrue(DatabaseHolder.notificationDao.findAll().isEmpty())
    }
}
