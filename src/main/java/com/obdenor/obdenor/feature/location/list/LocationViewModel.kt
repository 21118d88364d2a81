/*
 * Lets a user find, add, select and delete districts, and keeps the chosen district, its prayer
 * times and the saved-location list in step. Searches are debounced through a single cancellable
 * job before the repository is queried. Every path that changes the active district goes through
 * applyDistrict, which stores the default and last location and then emits the reset and refresh
 * signals. New districts are inserted, applied, and then their times are fetched, with timesLoaded
 * reporting the outcome.
 */
package com.obdenor.obdenor.feature.location.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.emitEvent
import com.obdenor.obdenor.common.ext.launchSafely
import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.feature.home.HomeDataSource
import com.obdenor.obdenor.feature.main.DayDownloadUseCaseImpl
import com.obdenor.obdenor.feature.main.MainRepositoryImpl
import com.obdenor.obdenor.utilities.DateUtils
import logging.AppLogger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationViewModel(
    private val repo: LocationRepositoryImpl,
    private val dayDownloadUseCase: DayDownloadUseCaseImpl,
    private val mainRepo: MainRepositoryImpl,
    private val localContent: LocalContent,
    private val checkUpdatePref: HomeDataSource
) : BaseViewModel() {

    /**
     * Posted an empty list for queries shorter than two characters, otherwise the repository's
     * search result.
     */
    val searchResults = MutableLiveData<List<District>>()
    val savedLocations = MutableLiveData<List<District>>()
    /**
     * Posted false when addDistrict finds the district already stored, and true once fetched times
     * are inserted and the update date is recorded.
     */
    val timesLoaded = SingleLiveEvent<Boolean>()
    val locationLoaded = SingleLiveEvent<Boolean>()
    val updatePrompt = SingleLiveEvent<Unit>()

    val refreshSignal = SingleLiveEvent<Unit>()
    val resetSignal = SingleLiveEvent<Unit>()
    /**
     * Holds the pending debounced search, so a newer query can cancel it.
     */
    private var searchJob: Job? = null

    fun getDistrictByLocation(latitude: Double, longitude: Double) {
        callService(
            { repo.fetchTimesByLocation(latitude, longitude) },
            {
                if (it.district != null) {
                    launchSafely(viewModelScope) {
                        // Saves the fetched entities only when the district has no prayer times
                        // for today, so a repeated lookup on the same day does not store them
                        // twice.
                        if (!repo.hasPrayTimesOn(it.district!!.id, DateUtils.todayString())) {
                            repo.saveDistrictEntities(it)
                        }
                        applyDistrict(it.district!!)
                        refreshSavedLocations()
                        locationLoaded.postValue(true)

                    }
                }
            }
        )
    }

    /**
     * Stores the default district and last coordinates before emitting reset and then refresh, so
     * observers reading those values after either signal see the new district.
     */
    private fun applyDistrict(updatedDistrict: District) {
        repo.setDefaultDistrict(updatedDistrict)
        mainRepo.setLastLocation(updatedDistrict.lat, updatedDistrict.lng)
        emitEvent(resetSignal)
        emitEvent(refreshSignal)

    }

    private fun realSearch(q: String) {
        // For example, "a" has length 1, so the list is cleared and no service call is made.
        if (q.length < 2) {
            searchResults.postValue(emptyList())
            return
        }

        callService(
            { repo.searchDistrict(q) },
            { searchResults.postValue(it) },
            showLoading = false
        )
    }

    fun refreshSavedLocations() {
        viewModelScope.launch {
            val list = localContent.getAllDistricts()
            savedLocations.postValue(list)
        }
    }
    fun selectDistrictFromList(district: District) {
        // Choosing the district that is already default does nothing, so no prompt or signals
        // fire.
        if (district.isDefault) return

        // Konum otomatikse emit et
        if (mainRepo.isLocationEnabled()) {
            emitEvent(updatePrompt)
            mainRepo.setLocationEnabled(false)
        }

        launchSafely(viewModelScope) {
            applyDistrict(district)       // ✅ Sadece uygula, yeniden çekme
            refreshSavedLocations()      // ✅ Listeyi güncelle
        }
    }

    fun search(q: String) {
        // Cancelling while the delay is pending drops the older query: typing "an" and then "ank"
        // within 300 ms searches only "ank".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            coroutineScope {
                delay(300) // Debounce: 300ms bekle
                realSearch(q) // Sonra ara
            }
        }
    }


    private fun fetchAndSaveTimes(districtId: Int) {
        AppLogger.info("Fetching district times")
        callService({
            repo.fetchTimesByDistrictSuspend(districtId)
        }, { times ->
            launchSafely(viewModelScope) {
                // timesLoaded is posted only after insertPrayTimes finishes and the update date is
                // stored.
                repo.insertPrayTimes(times).apply {
                    checkUpdatePref.setPrayTimeLastUpdate(districtId)
                    timesLoaded.postValue(true)
                }

            }
        })
    }

    fun deleteDistrict(district: District) {
        launchSafely(viewModelScope) {
            // Removes the district row first and then its prayer times, both inside the same
            // coroutine.
            repo.removeDistrictById(district.id)
            repo.deletePrayTimes(district.id)
        }
    }

    fun addDistrict(district: District) {
        launchSafely(viewModelScope) {
            val hasDistrict = repo.hasDistrict(district.id)
            AppLogger.info("Has district:" + hasDistrict + " withId: " + district.id)
            // An existing id stops here, with nothing inserted or applied.
            if (hasDistrict) {
                timesLoaded.postValue(false)
                return@launchSafely
            }
            AppLogger.info("Adding district")
            // Location enabled ise emit et
            if (mainRepo.isLocationEnabled()) {
                emitEvent(updatePrompt)
                mainRepo.setLocationEnabled(false)
            }
            // The district is inserted and made default first, and its times are fetched
            // afterwards, so timesLoaded(true) arrives later, from fetchAndSaveTimes.
            repo.insertDistrict(district)
            applyDistrict(district)
            fetchAndSaveTimes(district.id)
        }
    }

    fun downloadContent() {
        // Runs in GlobalScope, so the download is not tied to viewModelScope and is not cancelled
        // with this ViewModel.
        GlobalScope.launch {
            dayDownloadUseCase.fetchDataIfNeeded(
                language, DateUtils.todayString()
            )
        }
    }

}
