package com.obdenor.obdenor.feature.search

import app.dao.DatabaseHolder
import com.obdenor.obdenor.common.ext.withIo
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.feature.purchase.PurchasePrefs

/**
 * SearchContentSource arayüzünü uygular ve veri alışverişini DAO'lar aracılığıyla yapar.
 *
 * DAO işlemlerinin tamamı IO thread'inde yürütülür.
 */
class SearchRepositoryImpl(private val pref: PurchasePrefs) : SearchContentSource {
    /**
     * A getter, so each query reads the current purchase count instead of one captured at
     * construction.
     */
    private val storedValue: Int
        get() = pref.purchaseCount

    /**
     * Saved results come from favoriteDao; full lists come from the content DAOs and are mapped to
     * Bookmark, so callers get one type.
     */
    override suspend fun searchSaved(q: String, type: ContentType): List<Bookmark> {
        return withIo {
            // With no else branch, adding a ContentType value stops these when expressions from
            // compiling until each gets a case.
            when (type) {
                ContentType.Front -> run { DatabaseHolder.favoriteDao.searchFrontBookmarks(q) }
                ContentType.Back -> run { DatabaseHolder.favoriteDao.searchBackBookmarks(q) }
            }
        }
    }

    override suspend fun getAllByYear(type: ContentType, year: Int): List<Bookmark> {
        return withIo {
            when (type) {
                ContentType.Front -> run { DatabaseHolder.hadisDao.getAllByYear(storedValue, year).map { Bookmark.fromFrontContent(it) } }
                ContentType.Back -> run { DatabaseHolder.arkaYaziDao.getAllByYear(storedValue, year).map { Bookmark.fromBackContent(it) } }
            }
        }
    }

    override suspend fun getSaved(type: ContentType): List<Bookmark> {
        return withIo {
            when (type) {
                ContentType.Front -> run { DatabaseHolder.favoriteDao.getFrontBookmarks() }
                ContentType.Back -> run { DatabaseHolder.favoriteDao.getBackBookmarks() }
            }
        }
    }

    override suspend fun getAll(type: ContentType): List<Bookmark> {
        return withIo {
            when (type) {
                ContentType.Front -> run { DatabaseHolder.hadisDao.getAll(storedValue).map { Bookmark.fromFrontContent(it) } }
                ContentType.Back -> run { DatabaseHolder.arkaYaziDao.getAll(storedValue).map { Bookmark.fromBackContent(it) } }
            }
        }
    }
}
