/*
 * Fetches bookmark lists for front and back content, either from the favorite table or by
 * converting content rows to Bookmark. Each method branches on ContentType in an exhaustive when,
 * so a new ContentType needs a branch in every method. Content queries are filtered by the
 * preference value behind storedValue.
 */
package com.obdenor.obdenor.feature.search

import app.dao.DatabaseHolder
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.feature.purchase.PurchasePrefs

/**
 * Arama içeriğini sunar ve veri alışverişini DAO'lar aracılığıyla yapar.
 *
 * DAO işlemlerinin tamamı IO thread'inde yürütülür.
 */
class SearchRepositoryImpl(private val pref: PurchasePrefs) {
    /**
     * This is read from prefs on each access, so a changed purchaseCount applies to the next
     * query; it is passed as the DAOs' language argument.
     */
    private val storedValue: Int
        get() = pref.purchaseCount

    /**
     * q reaches the DAO unchanged, so any pattern handling happens there.
     */
    suspend fun searchSaved(q: String, type: ContentType): List<Bookmark> {
        return withIoDispatcher {
            when (type) {
                ContentType.Front -> run { DatabaseHolder.favoriteDao.searchFront(q) }
                ContentType.Back -> run { DatabaseHolder.favoriteDao.searchBack(q) }
            }
        }
    }

    /**
     * Front maps hadisDao rows with fromFrontContent, and Back maps arkaYaziDao rows with
     * fromBackContent; both are filtered by storedValue and year.
     */
    suspend fun getAllByYear(type: ContentType, year: Int): List<Bookmark> {
        return withIoDispatcher {
            when (type) {
                ContentType.Front -> run { DatabaseHolder.hadisDao.getByLanguageAndDayPrefix(storedValue, year).map { Bookmark.fromFrontContent(it) } }
                ContentType.Back -> run { DatabaseHolder.arkaYaziDao.getByLanguageAndDatePrefix(storedValue, year).map { Bookmark.fromBackContent(it) } }
            }
        }
    }

    /**
     * Both branches read favoriteDao; the type only picks getAllOrdered for Front and getAll for
     * Back.
     */
    suspend fun getSaved(type: ContentType): List<Bookmark> {
        return withIoDispatcher {
            when (type) {
                ContentType.Front -> run { DatabaseHolder.favoriteDao.getAllOrdered() }
                ContentType.Back -> run { DatabaseHolder.favoriteDao.getAll() }
            }
        }
    }

    /**
     * This uses the same mapping as getAllByYear, but without the year filter.
     */
    suspend fun getAll(type: ContentType): List<Bookmark> {
        return withIoDispatcher {
            when (type) {
                ContentType.Front -> run { DatabaseHolder.hadisDao.getByLanguage(storedValue).map { Bookmark.fromFrontContent(it) } }
                ContentType.Back -> run { DatabaseHolder.arkaYaziDao.getByLanguage(storedValue).map { Bookmark.fromBackContent(it) } }
            }
        }
    }
}
