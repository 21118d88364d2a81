/*
 * Reads the device's last known location and compares it with the coordinates stored in the
 * repository. When the move is large enough and location is enabled, it clears the stored fetch
 * time, shows a toast and opens MainActivity in a new task. A single process-wide instance is
 * handed out by get.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.common.model.CommonConstant
import android.content.Context
import android.content.Intent
import android.location.Location
import android.widget.Toast
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.TaskResult
import com.obdenor.obdenor.common.ext.await
import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.feature.main.MainRepositoryImpl
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.utilities.DistanceCalculator
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.AppLogger

class WidgetLocation(private val context: Context) {

    /**
     * Returns the fused provider's cached last location as a TaskResult and does not request a
     * fresh fix.
     */
    suspend fun getLastLocation() : TaskResult<Location> {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        return fusedLocationClient.lastLocation.await()
    }

    suspend fun locationChanged(repo: MainRepositoryImpl) {
        // Returns quietly when the lookup gave no success value.
        val newLocation = getLastLocation().success ?: return
        runOrNull {
            val diff = DistanceCalculator.distanceMeters(
                    repo.getLastCoordinates().first, repo.getLastCoordinates().second,
                    newLocation.latitude, newLocation.longitude)
            AppLogger.tree.debug("Location diff is $diff")
            // Only a distance strictly greater than the constant counts as a change, so an equal
            // distance is ignored.
            val isLocationChanged = diff > CommonConstant.SIGNIFICANT_LOCATION_CHANGE_METERS
            if (repo.isLocationEnabled() && isLocationChanged) {
                // On the main thread: reset the fetch time, notify and reopen the app
                withContext(Dispatchers.Main) {
                    // The stored fetch time is zeroed before the toast and the launch.
                    repo.saveLastLocationFetchTime(0)
                    Toast.makeText(context, R.string.signification_loc_change_detected, Toast.LENGTH_SHORT).show()
                    // The 500 ms pause lets the toast show before the activity starts.
                    delay(500)
                    context.startActivity(Intent(context, MainActivity::class.java).apply {
                        // An activity started from a non-activity Context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                }
            }
        }
    }

    companion object {

        private var instance: WidgetLocation? = null
        /**
         * The first Context passed in is kept for the life of the process, and later calls ignore
         * their argument.
         */
        fun get(context: Context): WidgetLocation {
            if (instance == null) {
                instance = WidgetLocation(context)
            }
            return instance!!
        }
    }


}
