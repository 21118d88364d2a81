package com.obdenor.obdenor.receiver

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.dao.DatabaseHolder
import com.obdenor.obdenor.common.pref.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A push message lands in the inbox table and lights the bell's badge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppPreferences.setInstance(AppPreferences().apply { init(context, listOf("1")) })
        DatabaseHolder.initDaos(context)
        DatabaseHolder.notificationDao.deleteAll()
    }

    private fun push(body: String?) = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        .handleIntent(Intent().putExtra("gcm.notification.title", "Kandil").putExtra("gcm.notification.body", body)
            .putExtra("navto", "holy_days"))

    @Test
    fun messageIsStoredAndBadgeSet() {
        push("Bu gece Regaib Kandili")

        val deadline = System.currentTimeMillis() + 5_000
        while (!AppPreferences.getInstance().showNotificationBadge && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val rows = DatabaseHolder.notificationDao.findAll()
        assertEquals(1, rows.size)
        assertEquals("Bu gece Regaib Kandili", rows[0].body)
        assertEquals("holy_days", rows[0].extra?.deepLink)
        assertTrue(AppPreferences.getInstance().showNotificationBadge)
    }

    @Test
    fun messageWithoutBodyIsDropped() {
        push(null)

        Thread.sleep(300)
        assertTrue(DatabaseHolder.notificationDao.findAll().isEmpty())
        assertFalse(AppPreferences.getInstance().showNotificationBadge)
    }
}
