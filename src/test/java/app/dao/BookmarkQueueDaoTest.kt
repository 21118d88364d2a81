package app.dao

import android.app.Application
import com.obdenor.obdenor.common.model.Notification
import com.obdenor.obdenor.common.model.NotificationExtra
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.common.model.db.Queue
import com.obdenor.obdenor.db.room.FaziletDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// FaziletApplication is not in the build yet, so the plain Application runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkQueueDaoTest {

    @Before fun open() {
        FaziletDatabase.instance = null
        DatabaseHolder.initDaos(RuntimeEnvironment.getApplication())
    }

    @After fun close() { FaziletDatabase.instance?.close() }

    @Test fun bookmarkOfADayHoldsBothHalvesAndQueueRowsGetTheirOwnIds() {
        val dao = DatabaseHolder.favoriteDao
        dao.insert(Bookmark(day = "2024-03-15", hadisTr = "tr", hadisAr = "ar"))
        dao.insert(Bookmark(day = "2024-03-16", backPageTitle = "title", backPageContent = "text"))

        // BookmarkController's flow: fetch the day's row, add the back half, save it.
        val day = dao.getByTitle("2024-03-15")!!
        dao.update(day.copy(backPageTitle = "title 2", backPageContent = "text 2"))
        assertEquals(1, dao.countByName("2024-03-15"))
        assertEquals(1, dao.countByTag("2024-03-15"))
        assertEquals(listOf("2024-03-15"), dao.getAllOrdered().map { it.day })
        assertEquals(listOf("2024-03-15", "2024-03-16"), dao.getAll().map { it.day }.sorted())

        dao.deleteByTag("2024-03-15")
        assertNull(dao.getByTitle("2024-03-15"))
        assertEquals(0, dao.countByTag("2024-03-15"))

        val queue = DatabaseHolder.queueDao
        queue.insertAll(listOf(Queue(0, "add_bookmark", "{}"), Queue(0, "remove_bookmark", "{}")))
        val rows = queue.getAll()
        assertEquals(2, rows.map { it.id }.distinct().size)
        queue.deleteAll(rows.take(1))
        assertEquals(listOf("remove_bookmark"), queue.getAll().map { it.actionType })
    }

    @Test fun notificationKeepsWhereItLeads() {
        val extra = NotificationExtra("2024-03-15", null, null)
        DatabaseHolder.notificationDao.insertAll(listOf(Notification(1L, "t", "b", 5L, extra), Notification(2L, "t", "b", 9L, null)))
        val rows = DatabaseHolder.notificationDao.findAll()
        assertEquals(listOf(2L, 1L), rows.map { it.id })
        assertEquals(extra, rows[1].extra)
        assertTrue(rows[1].isNavigate && !rows[0].isNavigate)
    }
}
