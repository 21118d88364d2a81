package com.obdenor.obdenor.data

import com.obdenor.obdenor.common.ext.runInBackground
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
) : BookmarkQueueRepo {

    /**
     * The token is read from preferences on each call, so a token saved by saveSyncToken applies
     * to the next sync.
     */
    override suspend fun syncRemote() = apiWrapper { api.syncUserData(SyncUserDataRequest(getSyncToken())) }

    override suspend fun addBookmarkToQueue(bookmarks: List<Bookmark>, syncToken: String) {
        // Each bookmark is stored as the JSON of its BookmarkItem form. Every row gets the
        // syncToken passed in, not the one saved in preferences.
        val list = bookmarks.map { gson.toJson(it.toBookmarkItem()) }.map { Queue(0, syncToken, it) }
        runInBackground { dao.insertAll(list) }
    }

    override fun saveSyncToken(syncToken: String) {
        pref.syncToken = syncToken
    }

    /**
     * Database work goes through runInBackground and network calls through apiWrapper.
     */
    override suspend fun deleteQueueItems(list: List<Queue>) = runInBackground { dao.deleteAll(list) }
    override suspend fun removeRemote(items: List<BookmarkItem>) = apiWrapper { api.removeBookmark(RemoveBookmarkRequest(items)) }
    override suspend fun getQueueItems(): List<Queue> = runInBackground { dao.getAll() }
    override suspend fun addRemote(items: List<BookmarkItem>) = apiWrapper { api.addBookmark(AddBookmarkRequest(items)) }

    fun getSyncToken(): String = pref.syncToken
}
