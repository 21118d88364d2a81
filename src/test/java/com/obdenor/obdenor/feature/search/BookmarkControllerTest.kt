package com.obdenor.obdenor.feature.search

import android.app.Application
import app.dao.DatabaseHolder
import com.google.gson.Gson
import com.obdenor.obdenor.FakeBackend
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.blank
import com.obdenor.obdenor.common.model.BookmarkItem
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.data.BookmarkQueueRepoImpl
import com.obdenor.obdenor.db.room.FaziletDatabase
import com.obdenor.obdenor.fake
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.home.LastUpdateStore
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.obdenor.obdenor.initPrefs
import com.obdenor.obdenor.network.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Bookmark toggle on the device, and the queue that carries it to the server when signed in (job 50). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // FaziletApplication is not in the build yet
class BookmarkControllerTest {
    private val day = "2024-03-15"

    @Before fun open() {
        FaziletDatabase.instance = null
        DatabaseHolder.initDaos(RuntimeEnvironment.getApplication())
    }

    @After fun close() { FaziletDatabase.instance?.close() }

    private fun controller(loggedIn: Boolean, backend: FakeBackend): BookmarkController {
        val prefs = initPrefs()
        val purchasePrefs = fake<PurchasePrefs>()
        val auth = fake<AuthDataSource> { name, _ -> if (name == "isLoggedIn") loggedIn else null }
        return BookmarkController(
            BookmarkRepositoryImpl(purchasePrefs), fake<AnalyticsTracker>(),
            BookmarkQueueRepoImpl(backend.api(ApiService::class.java), DatabaseHolder.queueDao, prefs, Gson()),
            Gson(), SearchRepositoryImpl(purchasePrefs), purchasePrefs, LastUpdateStore(), auth, blank(), blank()
        )
    }

    private fun front(favorited: Boolean) = Bookmark(day = day, hadisTr = "tr", hadisAr = "ar", isFavorited = favorited)

    @Test fun signedOutToggleSavesAndRemovesOnTheDeviceOnly() = runBlocking {
        val backend = FakeBackend(emptyMap())
        val bookmarks = controller(loggedIn = false, backend)

        bookmarks.toggleBookmark(front(favorited = false), 1)
        assertNotNull(DatabaseHolder.favoriteDao.getByTitle(day))

        bookmarks.toggleBookmark(front(favorited = true), 1)
        assertNull(DatabaseHolder.favoriteDao.getByTitle(day))
        assertEquals(emptyList<Any>(), DatabaseHolder.queueDao.getAll())
        assertEquals(emptyList<Any>(), backend.calls)
    }

    @Test fun signedInAddIsSentAndLeavesTheQueueOnlyWhenTheServerTookIt() = runBlocking {
        val refused = FakeBackend(emptyMap())
        controller(loggedIn = true, refused).toggleBookmark(front(favorited = false), 1)
        assertEquals(listOf("add_bookmark"), DatabaseHolder.queueDao.getAll().map { it.actionType })

        val accepted = FakeBackend(mapOf("addBookmark" to """{"data":{}}"""))
        controller(loggedIn = true, accepted).syncWithRemote(pull = false)
        assertEquals(emptyList<Any>(), DatabaseHolder.queueDao.getAll())
        val sent = accepted.calls.single { it.first == "addBookmark" }.second.single().toString()
        assertEquals(true, sent.contains(BookmarkItem(day, 1).toString()))
    }
}
