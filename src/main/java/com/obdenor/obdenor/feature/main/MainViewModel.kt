/*
 * Keeps the main screen's default district in step with the device location and runs the startup
 * checks. A location fix enters through calculateLocationDiff. If the fix has moved far enough
 * from the saved coordinates, it looks for a nearby stored district or asks the repository for
 * one. The result then passes through saveIfNotInDb, addNewDistrict and makeDistrictDefault, which
 * store the district and emit the name and change events. checkCurrentDistrict decides whether to
 * ask the UI for a new fix, using the saved fetch time and refresh interval. checkTodayData loads
 * the day's data and also starts the subscription and FCM token checks.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.common.model.CommonConstant
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import android.location.Location
import com.obdenor.obdenor.common.ext.emitEvent
import com.obdenor.obdenor.common.ext.launchSafely
import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.common.model.TimedCache
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.DistanceCalculator
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import kotlin.math.abs

class MainViewModel(
    private val repo: MainRepositoryImpl,
    private val locationRepo: LocationRepositoryImpl,
    private val dayDownloadUseCase: DayDownloadUseCaseImpl,
    private val subsExpireUseCase: SubscriptionAlertUseCaseImpl,
    private val auth: AuthDataSource,
    private val ctx: DeviceContext
) :
    BaseViewModel() {

    var cache: TimedCache<Location>? = null

    /**
     * True when no current district is stored; updateCurrentDistrictName always sets it together
     * with districtName.
     */
    val districtMissing = MutableLiveData<Boolean>()

    val districtName = MutableLiveData<String>()
    /**
     * Carries the adi_tr of a district only at the moment it becomes the new default.
     */
    val districtAdi = SingleLiveEvent<String>()
    val locationUpdateRequest = SingleLiveEvent<Unit>()
    val districtChanged = SingleLiveEvent<Unit>()
    val districtUpdated = SingleLiveEvent<Unit>()
    val populateViewPager = SingleLiveEvent<Unit>()
    val dayData = SingleLiveEvent<Unit>()
    val contentReady = SingleLiveEvent<Unit>()
    val dayStringData = SingleLiveEvent<String>()
    val titleData = MutableLiveData<String>()

    /**
     * Filled by the subscription use case, which receives this LiveData itself.
     */
    val subsExpireAlert = MutableLiveData<Int>()
    val whatsNewItems = SingleLiveEvent<Any>()
    val allTimesEvent = SingleLiveEvent<Unit>()

    /**
     * The district is inserted before its times are fetched. If the fetch has no success value,
     * the district stays in the database but is neither made default nor given saved coordinates.
     */
    private suspend fun addNewDistrict(newDistrict: District, newLat: Double, newLng: Double) {
        locationRepo.insertDistrict(newDistrict)

        AppLogger.debug("Will fetch times for $newDistrict")

        locationRepo.fetchTimesByDistrictSuspend(newDistrict.id).success?.let {
            locationRepo.insertPrayTimes(it)
            makeDistrictDefault(newDistrict, newLat, newLng)
        }
    }

    private fun checkFcmTokenSent(){
        // Sends only while the preference flag is unset and auth data exists. The flag is set only
        // on a successful send, so a failed send is tried again on the next checkTodayData.
        if(!AppPreferences.get.fcmTokenSentToApi && auth.hasSavedAuthData()){
            FirebaseMessaging.getInstance().token.addOnSuccessListener {
                sendFcmToken(it)
            }
        }
    }

    private fun sendFcmToken(token: String){
        callService(
            service = {
                repo.updateNotificationToken(token)
            },
            success = {
                AppPreferences.get.fcmTokenSentToApi = true
            },
            failure = {}
        )
    }

    private fun checkSubsExpire() {
        viewModelScope.launch {
            subsExpireUseCase.checkExpire(subsExpireAlert)
        }
    }

    private suspend fun makeDistrictDefault(newDistrict: District, newLat: Double, newLng: Double) {
        runOrNull {
            val currentDistrict = repo.getCurrentDistrict()

            // If the district is already current, no events are emitted, but the coordinates below
            // are still saved so later diffs measure from this point.
            if (currentDistrict?.id == newDistrict.id) {
                AppLogger.debug("Still current district, location")
            } else {
                // The default is set before updateCurrentDistrictName, whose launched read of the
                // current district should then return this district.
                locationRepo.setDefaultDistrict(newDistrict)

                districtAdi.value = newDistrict.adi_tr
                updateCurrentDistrictName()
                notifyDistrictChanged()
                emitEvent(districtUpdated)
            }

            AppLogger.debug("Saving new location: $newLat, $newLng")
            repo.setLastLocation(newLat, newLng)
        }
    }

    private suspend fun saveIfNotInDb(newDistrict: District, newLat: Double, newLng: Double) {
        runOrNull {
            // A district already stored only needs to become default; otherwise its times must be
            // fetched first.
            val isInDb = locationRepo.hasDistrict(newDistrict.id)

            if (isInDb) {
                AppLogger.debug("District for this location found in db, will make it default")
                makeDistrictDefault(newDistrict, newLat, newLng)

            } else {
                AppLogger.debug("District for this location not found in db, will add it")
                addNewDistrict(newDistrict, newLat, newLng)
            }
        }
    }

    private fun isLocationStale(): Boolean {
        // Whole minutes since the last fetch, by integer division; for example, 150000 ms gives
        // 150 s, then 2 min.
        val t = (System.currentTimeMillis() - repo.getLastLocationFetchTime()) / 1000 / 60
        AppLogger.debug("Last location fetch diff: $t")
        // Stale only when auto location is enabled and the elapsed minutes reach the configured
        // refresh interval.
        return repo.isLocationEnabled() && t >= repo.getLocationRefreshMinutes()
    }

    private fun updateCurrentDistrictName() {
        viewModelScope.launch {
            val l = repo.getCurrentDistrict()

            if (l != null)
                districtName.value = l.listName
            else
                districtName.value = ctx.getString(R.string.loc_select)

            districtMissing.value = l == null
        }
    }

    fun calculateLocationDiff(newLat: Double, newLng: Double) {
        val lat = repo.getLastCoordinates().first
        val lng = repo.getLastCoordinates().second
        val diff = DistanceCalculator.distanceMeters(newLat, newLng, lat, lng)

        // save fetch timestamp
        repo.saveLastLocationFetchTime()

        // The fetch time is saved before the distance check, so even a small move resets the
        // staleness timer used by isLocationStale.
        AppLogger.debug("Location diff calculate new: $newLat,$newLng old:$lat,$lng diff:$diff")

        // Fixes closer than the constant stop here, without any lookup or coordinate save.
        if (diff < CommonConstant.SIGNIFICANT_LOCATION_CHANGE_METERS) return // only care for 3 km or more

        // check if this location is already created
        launchSafely(viewModelScope) {
            val foundQuick = repo.findDistrictWrapper(newLat, newLng).district

            val foundQDiff = if (foundQuick != null) {
                // The sum of absolute degree differences; for example, 0.01 latitude plus 0.005
                // longitude gives 0.015, which is accepted below. 9999.0 forces the remote lookup
                // when nothing is found.
                abs(foundQuick.lat - newLat) + abs(foundQuick.lng - newLng)
            } else 9999.0

            if (foundQuick != null && foundQDiff < 0.02) {
                // Passes the district's own coordinates, so the saved last location becomes the
                // district's point, not the raw fix.
                makeDistrictDefault(foundQuick, foundQuick.lat, foundQuick.lng)
            } else {

                callServiceNullable(
                    service = { repo.fetchDistrictByLocation(newLat, newLng) },
                    success = { newLocation ->

                        launchSafely(viewModelScope) {
                            if (newLocation != null) {
                                saveIfNotInDb(newLocation, newLat, newLng)

                            } else {
                                // Even with no district for the spot, the coordinates are saved so
                                // the same place is not looked up again until the device moves
                                // past the threshold.
                                repo.setLastLocation(newLat, newLng)
                            }
                        }
                    },
                    failure = { AppLogger.error(it.toString()) }
                )
            }
        }
    }

    fun checkCurrentDistrict() {
        updateCurrentDistrictName()

        viewModelScope.launch {
            // A location request goes out only if at least one district exists, the location is
            // stale and permission is granted. The else branch also covers the case of zero
            // districts.
            if (repo.getDistrictCount() > 0 && isLocationStale()) {
                if (repo.isLocationPermissionGranted()) {
                    AppLogger.debug("Location is available, requesting location updates")
                    emitEvent(locationUpdateRequest)
                }
            } else {
                AppLogger.debug("Auto location is disabled or timeout not passed yet")
            }
        }
    }

    fun checkTodayData() {
        val day = DateUtils.todayString()
        AppLogger.debug("Loading day data: $day")

        viewModelScope.launch {

            // If the download takes longer than a second, dayData is sent early so the UI can show
            // what it has. It is then sent again after the fetch, and the cancel stops a second
            // send when the fetch is fast.
            val timerJob = launch {
                delay(1000)
                emitEvent(dayData)
            }

            runOrNull {
                dayDownloadUseCase.fetchDataIfNeeded(
                    language, day
                )
            }

            timerJob.cancel()
            emitEvent(dayData)

            AppLogger.debug("Will populate viewPager")
            emitEvent(populateViewPager)
        }

        // These start at once and do not wait for the day download above.
        checkSubsExpire()
        checkFcmTokenSent()
    }

    fun checkWhatsNew() {
        if (!auth.hasSavedAuthData())
            return

        val pref = AppPreferences.get

        // The flag is cleared only when the list comes back empty. A failure leaves it set, so the
        // next call asks again.
        if (pref.handleWhatsNew) {
            callService(
                service = { repo.whatsNew() },
                success = { body ->
                    if (body.items.isNotEmpty()) {
                        whatsNewItems.value = body.items
                    } else {
                        // not going to retry
                        pref.handleWhatsNew = false
                    }
                },
                failure = {
                }
            )
        }
    }

    /**
     * Public so the screen can trigger the same one-shot signal that a district switch sends.
     */
    fun notifyDistrictChanged() {
        emitEvent(districtChanged)
    }

    fun setDayString(dayString: String) {
        dayStringData.value = dayString
    }

    fun setTitle(title: String) {
        titleData.value = title
    }
}
