/*
 * Keeps a local queue of bookmark changes and talks to the bookmark API. Bookmarks are serialized
 * to JSON and stored as queue rows tagged with a token string; callers can read the rows back,
 * send items through addRemote or removeRemote, then delete the rows. A sync token kept in
 * preferences goes with every syncRemote call, so saveSyncToken decides what the next sync sends.
 */
package com.obdenor.obdenor.data

import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.AddBookmarkRequest
import com.obdenor.obdenor.common.model.BookmarkItem
import com.obdenor.obdenor.common.model.RemoveBookmarkRequest
import com.obdenor.obdenor.common.model.SyncUserDataRequest
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.common.model.db.Queue
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import com.google.gson.Gson
import app.dao.QueueDao

class BookmarkQueueRepoImpl(
        private val api: ApiService,
        private val dao: QueueDao,
        private val pref: AppPreferences,
        private val gson: Gson
) {

    suspend fun syncRemote() = apiWrapper { api.syncUserData(SyncUserDataRequest(getSyncToken())) }

    suspend fun addBookmarkToQueue(bookmarks: List<Bookmark>, syncToken: String = "add_bookmark") {
        // Each bookmark becomes one JSON row carrying syncToken, which defaults to "add_bookmark";
        // an empty input yields an empty insert.
        val list = bookmarks.map { gson.toJson(it.toBookmarkItem()) }.map { Queue(0, syncToken, it) }
        withIoDispatcher { dao.insertAll(list) }
    }

    fun saveSyncToken(syncToken: String) {
        pref.syncToken = syncToken
    }

    /**
     * Database work goes through withIoDispatcher and network calls through apiWrapper.
     */
    suspend fun deleteQueueItems(list: List<Queue>) = withIoDispatcher { dao.deleteAll(list) }
    suspend fun removeRemote(items: List<BookmarkItem>) = apiWrapper { api.removeBookmark(RemoveBookmarkRequest(items)) }
    suspend fun getQueueItems(): List<Queue> = withIoDispatcher { dao.getAll() }
    suspend fun addRemote(items: List<BookmarkItem>) = apiWrapper { api.addBookmark(AddBookmarkRequest(items)) }

    /**
     * Reads preferences on each call, so it reflects the latest saveSyncToken.
     */
    fun getSyncToken(): String = pref.syncToken
}
