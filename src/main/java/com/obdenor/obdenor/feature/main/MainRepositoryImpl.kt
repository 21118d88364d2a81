/*
 * Collects what the main screen needs from several sources: district rows in the local database,
 * location and notification permission checks, settings kept in app preferences, and server calls
 * run through apiWrapper. Suspending database reads move to the IO dispatcher, while
 * findDistrictWrapper queries the DAO on whatever thread calls it. Coordinates are saved as floats
 * and widened back to doubles when read.
 */
package com.obdenor.obdenor.feature.main

import android.content.Context
import app.dao.DatabaseHolder
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.DistrictWrapper
import com.obdenor.obdenor.common.model.SearchDistrictReq
import com.obdenor.obdenor.common.model.UpdateTokenRequest
import com.obdenor.obdenor.common.model.WhatsNewReq
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.feature.location.LocationControllerFactory
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import com.obdenor.obdenor.notification.NotificationHelper

class MainRepositoryImpl(
    private val context: Context,
    private val api: ApiService,
    private val pref: AppPreferences
) {

    /**
     * Most settings go through this instance; whatsNew alone reads the injected pref.
     */
    private val appPrefs = AppPreferences.get

    suspend fun getCurrentDistrict(): District? = withIoDispatcher {
        // Takes the first district the DAO returns as a default, or null when there is none.
        DatabaseHolder.districtDao.getDefaults().firstOrNull()
    }

    fun isLocationPermissionGranted(): Boolean {
        val locationController = LocationControllerFactory.getController()
        // The controller is initialized with the context before its permission query is made.
        if (!locationController.isInitialized()) {
            locationController.initialize(context)
        }
        return locationController.hasLocationPermissions(context)
    }

    suspend fun fetchDistrictByLocation(lat: Double, lng: Double) = apiWrapper {
        api.getNearestDistrict(SearchDistrictReq(lat, lng))
    }

    fun isLocationEnabled(): Boolean {
        return appPrefs.autoLocationEnabled
    }

    fun setLastLocation(lat: Double, lng: Double) {
        // Narrowing to Float keeps about seven significant digits, so getLastCoordinates returns
        // slightly rounded values.
        appPrefs.lastLocationLat = lat.toFloat()
        appPrefs.lastLocationLng = lng.toFloat()
    }

    suspend fun getDistrictCount(): Int = withIoDispatcher {
        DatabaseHolder.districtDao.count()
    }

    fun setLocationEnabled(enabled: Boolean) {
        appPrefs.autoLocationEnabled = enabled
    }

    fun saveLastLocationFetchTime(time: Long = System.currentTimeMillis()) {
        appPrefs.lastLocationRequestTime = time
    }

    fun getLastCoordinates(): Pair<Double, Double> {
        return Pair(appPrefs.lastLocationLat.toDouble(), appPrefs.lastLocationLng.toDouble())
    }

    /**
     * The server receives the last seen version as a string.
     */
    suspend fun whatsNew() = apiWrapper { api.getWhatsNew(WhatsNewReq(pref.lastWhatsNewDialogSeenVersion.toString())) }

    fun hasNotificationPermission(): Boolean {
        return NotificationHelper.hasNotificationPermission(context)
    }

    fun findDistrictWrapper(lat: Double, lng: Double): DistrictWrapper {
        // Runs the query on the caller's thread; the wrapper holds null when no nearest district
        // is found.
        return DistrictWrapper(DatabaseHolder.districtDao.getNearest(lat, lng).firstOrNull())
    }

    fun getLocationRefreshMinutes(): Int {
        // Fixed at 30 minutes, independent of any preference.
        return 30
    }

    fun getLastLocationFetchTime(): Long {
        return appPrefs.lastLocationRequestTime
    }

    suspend fun updateNotificationToken(token: String) = apiWrapper {api.updateNotifToken(UpdateTokenRequest(token))}
}
