/*
 * Builds a MainViewModel for the lifecycle ViewModel provider from two repositories: the shared
 * BriteDatabase goes into both, prayTimeService only into LocationRepositoryImpl, and context,
 * pref and districtService into MainRepositoryImpl.
 */
package com.obdenor.obdenor.feature.main

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obdenor.obdenor.api.DistrictApiService
import com.obdenor.obdenor.api.PrayTimeApiService
import com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl
import com.obdenor.obdenor.utilities.PreferencesManager
import com.squareup.sqlbrite2.BriteDatabase

class MainViewModelFactory(
    private val context: Context,
    private val db: BriteDatabase,
    private val pref: PreferencesManager,
    private val districtService: DistrictApiService,
    private val prayTimeService: PrayTimeApiService
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read; each call builds a new MainViewModel with new repositories and
     * casts it to T.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return MainViewModel(
            MainRepositoryImpl(context, pref, districtService, db),
            LocationRepositoryImpl(db, prayTimeService)
        ) as T
    }
}
