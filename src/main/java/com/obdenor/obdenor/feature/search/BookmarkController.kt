/*
 * Keeps the user's bookmarks in step across local storage, a pending-change queue and the remote
 * service. Each local toggle writes into a single per-day Bookmark row that holds a front (hadis)
 * half and a back-page half. When the user is logged in, each toggle is also queued and pushed at
 * once. syncWithRemote sends queued removals first, can then pull the remote delta, and sends
 * queued additions last. The pull downloads any missing yearly content and then replays the remote
 * changes locally without logging analytics.
 */
package com.obdenor.obdenor.feature.search

import com.obdenor.obdenor.common.model.network.ApiErrorCodes
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.analytics.BookmarkAddEvent
import com.obdenor.obdenor.analytics.BookmarkRemoveEvent
import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.BookmarkChange
import com.obdenor.obdenor.common.model.BookmarkContentType
import com.obdenor.obdenor.common.model.BookmarkItem
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.data.BookmarkQueueRepoImpl
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.home.HomeDataSource
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.google.gson.Gson
import logging.AppLogger

class BookmarkController(
    private val repo: BookmarkRepositoryImpl,
    private val analytics: AnalyticsTracker,
    private val queueRepo: BookmarkQueueRepoImpl,
    private val gson: Gson,
    private val searchRepo: SearchRepositoryImpl,
    private val pref: PurchasePrefs,
    private val checkUpdatePref: HomeDataSource,
    private val auth: AuthDataSource,
    private val local: LocalContent,
    private val remote: RemoteContentImpl,
) {

    private suspend fun toggleBookmarkLocal(bookmark: Bookmark, language: Int, add: Boolean, trackAnalytics: Boolean = true) {
        // The analytics label comes from isArkaSayfa on the incoming bookmark, not from any row
        // already stored for that day.
        val bookmarkArkaSayfa = if (bookmark.isArkaSayfa()) "back" else "front"
        if (add) {
            bookmarkLocalContent(bookmark, language)
        } else {
            deleteBookmarkContent(bookmark)
        }
        // handleBookmarkChange passes false here, so changes replayed from the remote delta log no
        // add or remove events.
        if (trackAnalytics) {
            if (add) {
                analytics.logEvent(BookmarkAddEvent(bookmarkArkaSayfa))
            } else {
                analytics.logEvent(BookmarkRemoveEvent(bookmarkArkaSayfa))
            }
        }
    }

    private suspend fun bookmarkLocalContent(bookmark: Bookmark, language: Int) {
        if (bookmark.isArkaSayfa()) {
            bookmarkLocalBackContent(bookmark, language)
        } else {
            bookmarkLocalFrontContent(bookmark, language)
        }
    }

    /**
     * If no row exists for the day, the whole incoming bookmark is inserted with the given
     * language. Otherwise only the back-page title and content are copied onto the stored row,
     * which leaves its hadis fields as they were.
     */
    private suspend fun bookmarkLocalBackContent(bookmark: Bookmark, language: Int) {
        val item = repo.findBookmark(bookmark.day)
        if (item == null) {
            bookmark.language = language
            repo.insertBookmark(bookmark)
            return
        }
        item.backPageContent = bookmark.backPageContent
        item.backPageTitle = bookmark.backPageTitle
        repo.updateBookmark(item)
    }

    /**
     * Mirrors the back-page case: an existing row for the day gets only hadisAr and hadisTr
     * overwritten, and its back-page fields are kept.
     */
    private suspend fun bookmarkLocalFrontContent(bookmark: Bookmark, language: Int) {
        val item = repo.findBookmark(bookmark.day)
        if (item == null) {
            bookmark.language = language
            repo.insertBookmark(bookmark)
            return
        }
        item.hadisAr = bookmark.hadisAr
        item.hadisTr = bookmark.hadisTr
        repo.updateBookmark(item)
    }


    private suspend fun deleteBookmarkContent(bookmark: Bookmark) {
        if (bookmark.isArkaSayfa()) {
            deleteBookmarkBackContent(bookmark.day)
        } else {
            deleteBookmarkFrontContent(bookmark.day)
        }
    }

    /**
     * One entry per day holds both halves. The entry is deleted only when it has no
     * hadis content; otherwise just the back-page fields are blanked and the front half is kept.
     */
    private suspend fun deleteBookmarkBackContent(day: String) {
        val item = repo.findBookmark(day) ?: return
        if (!item.hasHadisContent) {
            repo.deleteBookmark(item.day)
        } else {
            item.backPageContent = ""
            item.backPageTitle = ""
            repo.updateBookmark(item)
        }
    }

    /**
     * The check uses isArkaSayfa on the stored row. If it is false, the whole row is deleted. If
     * it is true, only the hadis fields are blanked and the row is updated.
     */
    private suspend fun deleteBookmarkFrontContent(day: String) {
        val item = repo.findBookmark(day) ?: return
        if (!item.isArkaSayfa()) {
            repo.deleteBookmark(item.day)
        } else {
            item.hadisAr = ""
            item.hadisTr = ""
            repo.updateBookmark(item)
        }
    }

    /**
     * Only changes with listId 0 are applied; any other list is skipped entirely. Each key must be
     * at least nine characters, or substring throws. Example: "202403151" becomes day "2024-03-15"
     * with type "1", which means Front. Any other type digit is treated as Back. A key whose day
     * is not in the matching preloaded list is silently skipped.
     */
    private suspend fun handleBookmarkChange(change: BookmarkChange, add: Boolean, frontBookmarks: List<Bookmark>, backBookmarks: List<Bookmark>) {
        if (change.listId == 0) {
            for (item in change.items) {
                val purchasePackage = pref.purchaseCount
                // item keys are yyyyMMdd followed by a content type digit
                val year = item.substring(0, 4)
                val month = item.substring(4, 6)
                val day = item.substring(6, 8)
                val formatedDate = "$year-$month-$day"
                val type = item.substring(8, 9)
                val bookmarkItemType = if (type == "1") ContentType.Front else ContentType.Back
                val bookmarkItem = if (bookmarkItemType == ContentType.Front) {
                    frontBookmarks.firstOrNull { it.day == formatedDate }
                } else {
                    backBookmarks.firstOrNull { it.day == formatedDate }
                }
                if (bookmarkItem != null) {
                    // pref.purchaseCount is what goes into the language parameter here, and
                    // analytics tracking is switched off.
                    toggleBookmarkLocal(bookmarkItem, purchasePackage, add, false)
                }
            }
        }
    }

    /**
     * Does nothing when logged out. The whole body runs inside runOrNull, so an early return or a
     * failure ends the pull without recording a sync time.
     */
    private suspend fun pullChanges() {
        if (!auth.isLoggedIn()) return
        runOrNull {
            val packageCount = pref.purchaseCount
            // A missing success ends the pull, with no local changes and no sync time saved.
            val result = queueRepo.syncRemote().success ?: return@runOrNull null

            // The token is stored before any local change is made, so a failure later in this
            // block does not undo it.
            queueRepo.saveSyncToken(result.syncToken)

            val currentYearMonthQueue = mutableListOf<String>()
            result.delta.bookmarks.add.forEach {
                currentYearMonthQueue.addAll(it.items)
            }

            // make sure the content of every year referenced by the added bookmarks is stored locally
            currentYearMonthQueue.forEach {
                val year = it.substring(0, 4).toInt()
                val type = it.substring(8, 9).toInt()
                if (type == BookmarkContentType.Front.value) {
                    if (!local.hasFrontContentInYear(packageCount,year)) {
                        remote.getFrontContent(year).success?.run {
                            local.deleteFrontContentByYear(packageCount, year)
                            local.addFrontContent(this, packageCount)
                        }
                    }
                }
                if (type == BookmarkContentType.Back.value) {
                    if (!local.hasBackContentInYear(packageCount, year)) {
                        remote.getBackContent(year).success?.run {
                            local.deleteBackContentByYear(packageCount, year)
                            local.addBackContent(this, packageCount)
                        }
                    }
                }
            }

            // These lists are read only after the missing years have been stored, so the day
            // lookups in handleBookmarkChange can find entries from newly downloaded years.
            val frontBookmarks = searchRepo.getAll(ContentType.Front)
            val backBookmarks = searchRepo.getAll(ContentType.Back)

            result.delta.bookmarks.add.forEach { change ->
                handleBookmarkChange(change, true, frontBookmarks, backBookmarks)
            }

            // Removals are replayed after all additions, so a day that appears in both lists ends
            // in its removed state.
            result.delta.bookmarks.remove.forEach { change ->
                handleBookmarkChange(change, false, frontBookmarks, backBookmarks)
            }
            // Reached only when every step above has completed without returning early.
            checkUpdatePref.setLastUserDataSyncTime()
        }
    }

    /**
     * An empty query to searchSaved is used to collect every saved front and back bookmark.
     * Nothing is queued or synced when both lists are empty.
     */
    suspend fun addAllBookmarksToSyncQueue(sync: Boolean) {
        val front = searchRepo.searchSaved("", ContentType.Front)
        val back = searchRepo.searchSaved("", ContentType.Back)
        val list = front + back
        if (list.isEmpty()) return
        queueRepo.addBookmarkToQueue(list)
        if (sync)
            syncWithRemote()
    }

    suspend fun clearAllBookmarks() {
        repo.deleteAllBookmarks()
        AppLogger.info("all bookmarks deleted")
    }

    /**
     * Removals are sent before the pull and additions after it. Queue entries are passed to
     * deleteQueueItems only when the request returns success; otherwise they stay for the next
     * call.
     */
    suspend fun syncWithRemote(pull: Boolean = true) {
        if (!auth.isLoggedIn()) return

        // Both sublists are snapshots taken here. Items queued during the pull are not sent until
        // a later call.
        val queue = queueRepo.getQueueItems()
        val addQueue = queue.filter {
            it.actionType == "add_bookmark"
        }

        val deleteQueue = queue.filter {
            it.actionType == "remove_bookmark"
        }

        if (deleteQueue.isNotEmpty()) {
            // Payloads that fail to parse are left out of the request, but on success the whole
            // deleteQueue, including them, is passed to deleteQueueItems.
            val toDelete = deleteQueue.mapNotNull { q ->
                runOrNull {
                    gson.fromJson(q.payload,
                        BookmarkItem::class.java)
                }
            }
            val deleteResult = queueRepo.removeRemote(toDelete)

            if (deleteResult?.success != null) {
                queueRepo.deleteQueueItems(deleteQueue)
            }
        }

        if (pull) {
            pullChanges()
        }

        val addResponse = if (addQueue.isNotEmpty()) {
            val toAdd = addQueue.mapNotNull { q ->
                runOrNull {
                    gson.fromJson(q.payload,
                        BookmarkItem::class.java)
                }
            }
            // Payloads that fail to parse are dropped from the request. On success, though, the
            // whole addQueue is passed to deleteQueueItems, including those entries.
            queueRepo.addRemote(toAdd)
        } else { null }

        if (addResponse != null) {

            addResponse.success?.run {

                AppLogger.info("will be deleted", addQueue)
                queueRepo.deleteQueueItems(addQueue)
            }

            // On an error, the queue entries stay in place for the next call. A business error
            // with TOKEN_REFRESH_NEEDED also triggers a session refresh.
            addResponse.error?.run {
                AppLogger.error("error while adding to remote", this)
                if (this is BaseError.Business) {
                    if (this.code == ApiErrorCodes.TOKEN_REFRESH_NEEDED) {
                        auth.refreshSession()
                    }
                }
            }
        }
    }



    /**
     * The direction comes from the current isFavorited flag: a favorited bookmark is removed, any
     * other is added. The local write and its analytics event always happen first. A logged-out
     * user stops there, and a logged-in user has the change queued and pushed without a pull.
     */
    suspend fun toggleBookmark(
        bookmark: Bookmark,
        language: Int,
    ) {
        val add = !bookmark.isFavorited

        toggleBookmarkLocal(bookmark, language, add)

        if (!auth.isLoggedIn()) {
            // not logged in, no need to add to queue
            return
        }

        val actionType = if (add) "add_bookmark" else "remove_bookmark"
        queueRepo.addBookmarkToQueue(listOf(bookmark), actionType)
        syncWithRemote(pull = false)
    }

}
