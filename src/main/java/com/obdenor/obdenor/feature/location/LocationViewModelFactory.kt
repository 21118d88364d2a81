/*
 * Supplies LocationViewModel instances to ViewModelProvider. It wires in the district API service,
 * a location repository built over the database and the prayer-time service, and a main repository
 * that uses the context, the shared preferences manager, the service and the database. Each create
 * call builds new repositories and a new view model.
 */
package com.obdenor.obdenor.feature.location

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obdenor.obdenor.api.DistrictApiService
import com.obdenor.obdenor.api.PrayTimeApiService
import com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl
import com.obdenor.obdenor.feature.location.list.LocationViewModel
import com.obdenor.obdenor.feature.main.MainRepositoryImpl
import com.obdenor.obdenor.utilities.PreferencesManager
import com.squareup.sqlbrite2.BriteDatabase

class LocationViewModelFactory(private val context: Context, private val service: DistrictApiService, private val prayTimeService: PrayTimeApiService, private val db: BriteDatabase) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LocationViewModel(service, LocationRepositoryImpl(db, prayTimeService), MainRepositoryImpl(context, PreferencesManager.get(), service, db)) as T
    }
}
