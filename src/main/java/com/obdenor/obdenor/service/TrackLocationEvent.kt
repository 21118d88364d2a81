/*
 * Reports the device's first location once: track checks the saved flag and coordinates, then
 * sendLocationToApi reverse-geocodes them into a TrackDataModel and posts it as JSON through
 * AuthService on the io scheduler. A shared flag keeps one request in flight, and success marks
 * the location saved so later calls only log.
 */
package com.obdenor.obdenor.service

import android.annotation.SuppressLint
import android.app.Activity
import android.location.Geocoder
import android.location.Location
import com.obdenor.obdenor.TrackEventResponse
import com.obdenor.obdenor.api.TrackDataModel
import com.obdenor.obdenor.auth.AuthService
import com.obdenor.obdenor.module.home.HomeFragment
import com.obdenor.obdenor.utilities.CONSTANT
import com.obdenor.obdenor.utilities.SavedPreferences
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class TrackLocationEvent {

    companion object {
        /**
         * Held in the companion, so the guard spans all instances.
         */
        private val inFlight = AtomicBoolean(false)
    }

    private fun getAddressObservable(
        activity: Activity, lat: Double, lng: Double
    ): Observable<TrackDataModel> {
        // Geocoder results are requested in Turkish.
        val geocoder = Geocoder(activity, Locale("tr", "TR"))
        val response = TrackDataModel()

        Timber.i("Getting address from $lat,$lng")
        return try {
            val addresses = geocoder.getFromLocation(lat, lng, 1)
            // With no match the response is still emitted, with only the coordinates set.
            response.lat = lat.toString()
            response.lng = lng.toString()
            val address = if (addresses.isNotEmpty()) addresses.first() else null
            address?.apply {
                val addressLine = if (maxAddressLineIndex > 0) getAddressLine(0) else null

                val city = if (locality == null) subAdminArea else locality
                response.city = city
                response.state = adminArea
                response.country = countryName
                response.country_code = countryCode
                response.town = subLocality

                Timber.e("country_code is : ${response.country_code}")
                Timber.e("country is : ${response.country}")
                Timber.e("state is : ${response.state}")
                Timber.e("city is : ${response.city}")
                Timber.e("town is : ${response.town}")
                Timber.e("Address is : $addressLine")
            }
            Observable.just(response)
        } catch (e: IOException) {
            Timber.e(e)
            Observable.error(e)
        }
    }

    private fun sendLocationToApi(
        activity: Activity, service: AuthService, lat: Double, lng: Double
    ): Observable<TrackEventResponse> {
        // Starting from just(true) defers geocoding until subscription, so
        // subscribeOn(Schedulers.io()) runs the blocking geocoder lookup off the caller's thread.
        return Observable.just(true).flatMap {
                getAddressObservable(activity, lat, lng)
            }.flatMap {
                // The geocoded TrackDataModel is sent as JSON, with a fixed "6" and
                // "first_location" and the current timestamp.
                service.trackLocObservable(
                    CONSTANT.getHeaderMap(),
                    "6",
                    "first_location",
                    HomeFragment.getCurrentTimeStamp(),
                    Gson().toJson(it)
                ).toObservable()
            }.subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    fun track(activity: Activity?, location: Location, service: AuthService) {
        if (activity == null) return

        val sp = SavedPreferences.getActiveInstance(activity)
        val lat = location.latitude
        val lng = location.longitude

        // Requires no earlier saved location, both coordinates nonzero (a latitude of 0.0 is
        // skipped), and winning the compare-and-set so only one request runs at once.
        if (!sp.isLocationSaved && Math.abs(lat) > 0 && Math.abs(lng) > 0 &&
            inFlight.compareAndSet(false, true)) {

            sendLocationToApi(activity, service, lat, lng)
                .subscribe({
                    Timber.i("Location tracked successfully")
                    // inFlight is cleared on both success and error; after an error
                    // isLocationSaved stays false, so a later call retries.
                    sp.isLocationSaved = true
                    sp.isLocationApiUpgraded = true
                    inFlight.set(false)
                }, { e ->
                    Timber.e(e)
                    inFlight.set(false)
                })

        } else {
            // Also reached when coordinates are zero or a request is already in flight.
            Timber.i("LocationTracker api called before")
        }
    }
}
