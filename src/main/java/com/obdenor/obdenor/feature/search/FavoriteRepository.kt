/*
 * Suspend calls that get, add, update and delete a Favorite keyed by a day string; getFavorite may
 * return null.
 */
package com.obdenor.obdenor.feature.search

import com.obdenor.obdenor.mvp.model.Favorite

interface FavoriteRepository {
    suspend fun getFavorite(day: String): Favorite?
    suspend fun addFavorite(fav: Favorite)
    suspend fun updateFavorite(fav: Favorite)
    suspend fun deleteFavorite(day: String)
}
