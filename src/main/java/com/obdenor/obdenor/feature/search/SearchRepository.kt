/*
 * Suspend lookups that return Favorite lists for a ContentType: query searches over all or over
 * saved entries, all saved entries, and all entries for a year.
 */
package com.obdenor.obdenor.feature.search

import com.obdenor.obdenor.mvp.model.ContentType
import com.obdenor.obdenor.mvp.model.Favorite

interface SearchRepository {
    suspend fun searchAll(q: String, type: ContentType): List<Favorite>
    suspend fun searchSaved(q: String, type: ContentType): List<Favorite>
    suspend fun getSaved(type: ContentType): List<Favorite>
    suspend fun getAll(type: ContentType, year: Int): List<Favorite>
}
