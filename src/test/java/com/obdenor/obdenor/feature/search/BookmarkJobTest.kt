/*
 * Tests bookmarks: saving one from the detail screen, the saved tab, and syncing with the account.
 * Helpers from SearchScreens open the search screen, pick last year and tap the first day's
 * favourite button. The tests then compare the device's favourite and queue tables with the
 * server's bookmark set for the token. A signed-in save is sent at once. A save the server refuses
 * stays in the queue until BookmarkController.syncWithRemote sends it and also pulls bookmarks
 * made elsewhere.
 */
package com.obdenor.obdenor.feature.search

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHolder
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.AddBookmarkRequest
import com.obdenor.obdenor.common.model.BookmarkItem
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.main.BookmarkSyncWorker
import com.obdenor.obdenor.feature.main.MainReadyListener
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.obdenor.obdenor.network.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Bookmarks on the device, the saved tab, and their sync with the account. */
class BookmarkJobTest : SearchScreens() {
    /**
     * The first day of last year, which is the first row after pickYear(lastYear).
     */
    private val day get() = "$lastYear-01-01"

    /**
     * Opens the first row's detail and taps its favourite button, which toggles the bookmark. It
     * returns the detail screen so its icon can be checked.
     */
    private fun SearchActivity.bookmarkFirst() = openFirst().also {
        it.findViewById<View>(R.id.btnFav).performClick()
        idle()
    }

    @Test fun signedInBookmarkAndItsRemovalReachTheAccount() {
        val token = signIn()
        val screen = open().apply { pickYear(lastYear) }
        val icon = screen.bookmarkFirst().findViewById<ImageView>(R.id.btnFav).drawable
        assertEquals(R.drawable.ic_bookmark, shadowOf(icon).createdFromResId)
        // The server key is the day with its dashes removed, followed by 1.
        assertEquals(setOf("${day.replace("-", "")}1"), server.users.userFor(token)!!.bookmarks)
        assertEquals(listOf(day), screen.rows(1).map { it.day })
        // A save accepted right away leaves nothing in the retry queue.
        assertEquals(emptyList<Any>(), DatabaseHolder.queueDao.getAll())
        // A second tap on the same day removes the bookmark, and the removal reaches the server as
        // well.
        screen.bookmarkFirst()
        assertEquals(emptySet<String>(), server.users.userFor(token)!!.bookmarks)
    }

    @Test fun signedOutBookmarkStaysOnTheDeviceWithNothingQueued() {
        val screen = open().apply { pickYear(lastYear) }
        screen.bookmarkFirst()
        assertEquals(listOf(day), screen.rows(1).map { it.day })
        // Signed out, the bookmark is kept only on the device and no server request is queued.
        assertEquals(emptyList<Any>(), DatabaseHolder.queueDao.getAll())
    }

    @Test fun aDayKeepsOneRowForBothHalvesAndUnsavingTheFrontKeepsTheBack() {
        open().apply { pickYear(lastYear) }.bookmarkFirst()
        open(ContentType.Back).apply { pickYear(lastYear) }.bookmarkFirst()
        // The front and back bookmarks of the same day share one favourite row, which holds both
        // texts.
        val row = DatabaseHolder.favoriteDao.getByDay(day)!!
        assertEquals(true, !row.hadisTr.isNullOrEmpty() && !row.backPageTitle.isNullOrEmpty())

        val front = open().apply { pickYear(lastYear) }
        // The first row of the "all" tab must show the saved marker.
        val marker = front.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivSave)
        assertEquals(true, marker.isShown && marker.drawable != null)
        front.openFirst().findViewById<View>(R.id.btnFav).performClick()
        idle()
        // Unsaving the front empties the front saved tab, but the day's row stays because the back
        // is still saved.
        assertEquals(emptyList<Any>(), front.rows(1))
        assertEquals(listOf(day), DatabaseHolder.favoriteDao.getAll().map { it.day })
    }

    @Test fun aRefusedAddStaysQueuedAndTheNextSyncSendsItAndPullsOtherDevicesBookmarks() {
        val email = "sync${System.nanoTime()}@example.com"
        // The server session is ended while the device keeps its token. The next add is refused
        // and must wait in the queue.
        server.users.logout(signIn(email))
        open().apply { pickYear(lastYear) }.bookmarkFirst()
        assertEquals(listOf("add_bookmark"), DatabaseHolder.queueDao.getAll().map { it.actionType })

        val api = koin<ApiService>()
        // A fresh login with the signIn password gives a valid token, which is then stored as the
        // device's auth data.
        val token = runBlocking { api.login(LoginRequest(email = email, password = "secret1")) }.body()!!.data!!.token
        koin<AuthDataSource>().saveAuthDataNew(token, "2099-12-31 00:00:00", null, null)
        // This day is saved on the server directly, as another device would, so the sync must
        // download it.
        val other = "${lastYear - 2}-03-15"
        runBlocking { api.addBookmark(AddBookmarkRequest(listOf(BookmarkItem(other, 1)))) }
        // Under Robolectric WorkManager takes the app for a secondary process and never starts the
        // enqueued work (its queue outlives each test's app), so the worker's one call is made here.
        fun queued() = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(BookmarkSyncWorker::class.java.name).get().size
        // onReady must enqueue exactly one more sync job with the worker's tag.
        val before = queued()
        koin<MainReadyListener>().onReady()
        assertEquals(before + 1, queued())
        // The worker's sync call is run here directly, because the enqueued job never starts.
        runBlocking { koin<BookmarkController>().syncWithRemote() }
        assertEquals(emptyList<Any>(), DatabaseHolder.queueDao.getAll())
        // The server now holds the queued day and the other device's day, and the retry queue is
        // empty.
        assertEquals(2, server.users.userFor(token)!!.bookmarks.size)
        // The pulled day is stored locally with its text, not as a bare marker.
        assertEquals(false, DatabaseHolder.favoriteDao.getByDay(other)?.hadisTr.isNullOrEmpty())
    }
}
