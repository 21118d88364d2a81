/*
 * Drives one location fix: it checks permissions, then checks location services, then starts a
 * request guarded by a timeout, and reports through replaceable listener properties. Subclasses
 * supply the platform calls (service check, request, updates, stop) and call deliverLocation when
 * a fix arrives. A permission request loops back through handlePermissionResult into
 * startFromActivityAndFragment, and returning from app settings restarts the same chain via
 * onActivityResult. Hosts must forward their permission and activity results here. Listeners, the
 * timeout handler and the last location are shared by everyone holding the same instance.
 */
package com.obdenor.obdenor.feature.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obdenor.obdenor.R
import logging.AppLogger

abstract class LocationController {

    companion object {
        /**
         * Hosts must not reuse 2020 or 2021 for their own requests, because the controller reacts
         * to both codes.
         */
        private const val REQUEST_CODE_LOCATION = 2020
        private const val REQUEST_SETTINGS_LOCATION = 2021
    }

    /**
     * A single Location object is reused, so every delivery overwrites the coordinates on the
     * instance that listeners already received.
     */
    private var lastLocation: Location? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the controller, so
     * the timeout runs on that thread.
     */
    private val handler = Handler()
    /**
     * This value is read at each request start; 7 becomes 7000 ms.
     */
    var timeoutSeconds = 7

    /**
     * Each listener is a single slot, so assigning a new one replaces the previous one, and the
     * defaults do nothing.
     */
    var locationFoundListener: (location: Location) -> Unit = {}

    var locationRequestTimeoutListener: () -> Unit = {}

    var onDeny: (activity: Activity) -> Unit = {}

    var onDenyForever: (activity: Activity) -> Unit = {}

    var onLocationRequestCancelled: (activity: Activity) -> Unit = {}

    /**
     * Resets each listener that is still one of [own], the ones a screen set; the screen it returns
     * to may have set its own since.
     */
    fun detach(own: List<Any>) {
        if (locationFoundListener in own) locationFoundListener = {}
        if (locationRequestTimeoutListener in own) locationRequestTimeoutListener = {}
        if (onDeny in own) onDeny = {}
        if (onDenyForever in own) onDenyForever = {}
        if (onLocationRequestCancelled in own) onLocationRequestCancelled = {}
    }

    /**
     * Using one Runnable instance lets removeCallbacks find and cancel the pending timeout.
     */
    private val timeoutRunnable = Runnable {
        onTimeout()
    }

    private val requiredPermissions = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Either coarse or fine location permission is enough.
    fun hasLocationPermissions(context: Context): Boolean {
        var anyGranted = false
        // Once a permission is granted the flag stays true; for example, coarse granted and fine
        // denied still returns true.
        requiredPermissions.forEach { permission ->
            if (anyGranted || ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                anyGranted = true
            }
        }
        return anyGranted
    }

    fun isLocationAvailable(context: Context) = hasLocationPermissions(context) && isLocationServicesEnabled()

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Coming back with this code, a request starts if location services are now on,
            // without checking permissions again.
            REQUEST_CODE_LOCATION ->
                if (isLocationServicesEnabled()) {
                    startLocationRequest(activity)
                } else {
                    showToast(activity, activity.getString(R.string.location_services_off))
                }
            // Returning from app settings reruns the whole chain, so a permission granted there is
            // picked up.
            REQUEST_SETTINGS_LOCATION -> startFromActivity(activity)
        }
    }

    fun handlePermissionResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Only the first entry is checked, which is coarse in the requested order. Empty
            // arrays from an interrupted dialog fall through to onDenyForever.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startFromActivity(activity)
            } else if (permissions.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permissions[0]
                )
            ) {
                onDeny(activity)
            } else {
                onDenyForever(activity)
            }
        }
    }

    fun cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable)
        stopLocationUpdates()
    }

    /**
     * Activity takes precedence over fragment; if neither yields an activity, nothing is opened.
     */
    fun openAppSettings(activity: Activity? = null, fragment: Fragment? = null) {
        val context = activity ?: fragment?.activity
        context?.let {
            startIntentForResult(
                activity, fragment,
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", it.packageName, null)
                ),
                REQUEST_SETTINGS_LOCATION
            )
        }
    }

    fun startFromActivity(activity: Activity) {
        startFromActivityAndFragment(activity, null)
    }

    fun startFromFragment(fragment: Fragment) {
        startFromActivityAndFragment(null, fragment)
    }

    private fun startFromActivityAndFragment(activity: Activity? = null, fragment: Fragment? = null) {
        val activityNonNull = activity ?: fragment?.activity
        if (activityNonNull != null) {
            if (hasLocationPermissions(activityNonNull)) {
                if (isLocationServicesEnabled()) {
                    startLocationRequest(activity)
                } else {
                    // When permission is granted but location services are off, the work is handed
                    // to the subclass.
                    requestLocationUpdates(activity, fragment)
                }
            } else {
                // The answer arrives in handlePermissionResult, which restarts this chain if
                // permission is granted.
                requestPermissions(activity, fragment)
            }
        }
    }

    private fun requestPermissions(activity: Activity? = null, fragment: Fragment? = null) {
        if (activity != null) {
            ActivityCompat.requestPermissions(
                activity,
                requiredPermissions.toTypedArray(),
                REQUEST_CODE_LOCATION
            )
        } else {
            // Asking through the fragment routes the result to that fragment's callback.
            fragment?.requestPermissions(
                requiredPermissions.toTypedArray(),
                REQUEST_CODE_LOCATION
            )
        }
    }

    abstract fun isLocationServicesEnabled(): Boolean

    abstract fun requestLocation(activity: Activity?)

    abstract fun requestLocationUpdates(activity: Activity?, fragment: Fragment?)

    abstract fun stopLocationUpdates()

    fun startLocationRequest(activity: Activity?) {
        // Removing the old timer first means repeated starts keep a single timer; with 7 seconds,
        // starts at t=0 and t=3 time out at t=10.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, timeoutSeconds * 1000L)
        requestLocation(activity)
    }

    private fun onTimeout() {
        // Updates stop before the listener is told, so no late fix follows the timeout message.
        stopLocationUpdates()
        AppLogger.log("Could not find location in $timeoutSeconds seconds")
        locationRequestTimeoutListener()
    }

    protected fun deliverLocation(latitude: Double, longitude: Double) {
        if (lastLocation == null) {
            // Created on the first delivery and labelled with the network provider whatever the
            // real source.
            lastLocation = Location(LocationManager.NETWORK_PROVIDER)
        }
        lastLocation?.latitude = latitude
        lastLocation?.longitude = longitude
        locationFoundListener(lastLocation!!)
        // Cancels the pending timeout once the listener has run.
        cancelTimeout()
    }

    protected fun startIntentForResult(
        activity: Activity? = null,
        fragment: Fragment? = null,
        intent: Intent,
        requestCode: Int
    ) {
        // Activity takes precedence; if both are null, no intent is started.
        if (activity != null) {
            return activity.startActivityForResult(intent, requestCode)
        } else if (fragment != null) {
            return fragment.startActivityForResult(intent, requestCode)
        }
    }

    private fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
