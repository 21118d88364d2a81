/*
 * Wraps the bookmark DAO in suspend functions that each run a single DAO call inside
 * withIoDispatcher and return its result. Bookmarks are found or deleted by their day string, and
 * inserted or updated as whole objects.
 */
package com.obdenor.obdenor.feature.search

import app.dao.BookmarkDao
import app.dao.DatabaseHolder
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.feature.purchase.PurchasePrefs

class BookmarkRepositoryImpl(
    private val pref: PurchasePrefs
) {

    /**
     * Read once at construction, so every method uses this one DAO instance.
     */
    private val dao: BookmarkDao = DatabaseHolder.favoriteDao

    suspend fun deleteBookmark(day: String) = withIoDispatcher {
        dao.deleteByDay(day)
    }

    suspend fun updateBookmark(item: Bookmark) = withIoDispatcher {
        dao.update(item)
    }

    suspend fun deleteAllBookmarks() = withIoDispatcher {
        dao.deleteAll()
    }

    suspend fun findBookmark(day: String) = withIoDispatcher {
        dao.getByDay(day)
    }

    suspend fun insertBookmark(item: Bookmark) = withIoDispatcher {
        dao.insert(item)
    }
}
