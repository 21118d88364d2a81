/*
 * Creates a SearchViewModel whose two repositories share one BriteDatabase and one language value.
 */
package com.obdenor.obdenor.feature.search

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obdenor.obdenor.R
import com.obdenor.obdenor.auth.AuthService
import com.obdenor.obdenor.feature.welcome.HadisRepositoryImpl
import com.obdenor.obdenor.utilities.PreferencesManager
import com.squareup.sqlbrite2.BriteDatabase

class SearchViewModelFactory(
        private val db: BriteDatabase,
        private val context: Context,
        private val service: AuthService
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The language is read under the key_language string resource on each create call and
        // passed to both repositories, so search and HadisRepositoryImpl work in the same lang;
        // HadisRepositoryImpl keeps that value fixed once built.
        val lang = PreferencesManager.get().getLang(context.getString(R.string.key_language))
        return SearchViewModel(
                db,
                context,
                SearchRepositoryImpl(db, lang),
                HadisRepositoryImpl(db, lang, service)
        ) as T
    }
}
