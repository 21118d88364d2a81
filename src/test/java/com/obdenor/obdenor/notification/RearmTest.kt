/*
 * Checks that a boot broadcast delivered to RemoteViewReceiver queues the unique ReminderWorker
 * work after settleInFatih, and does not queue it without a session. Work queued earlier is
 * cancelled before each test.
 */
package com.obdenor.obdenor.notification

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class RearmTest : MorningTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun noQueuedWork() {
        // Waits for the cancel to finish, so a later state reflects only this test's boot.
        WorkManager.getInstance(app).cancelAllWork().result.get()
    }

    private fun boot() = RemoteViewReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

    /**
     * Unique work is named after the worker class; singleOrNull gives null when nothing is queued,
     * which assertNotEquals accepts.
     */
    private fun reminderWork() = WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork(ReminderWorker::class.java.name).get().singleOrNull()?.state

    @Test fun bootQueuesTheReminderWork() {
        settleInFatih()
        boot()
        assertEquals(WorkInfo.State.ENQUEUED, reminderWork())
    }

    @Test fun bootWithoutASessionQueuesNothing() {
        boot()
        assertNotEquals(WorkInfo.State.ENQUEUED, reminderWork())
    }
}
