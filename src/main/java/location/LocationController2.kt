/*
 * Gets one high-accuracy fix from the fused location provider and passes it to the base class's
 * deliverLocation. initialize stores the application context and the client. requestLocation
 * initializes itself from the activity when needed and asks for one update on the main looper.
 * stopLocationUpdates removes that same callback.
 */
package location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.obdenor.obdenor.feature.location.LocationController

/** The location controller on Play services' fused location provider. */
class LocationController2 : LocationController() {

    /**
     * The application context, not the activity, so keeping it does not hold an activity alive.
     */
    private var appContext: Context? = null
    private var client: FusedLocationProviderClient? = null

    /**
     * One callback object for both request and removal, because removeLocationUpdates matches on
     * the same instance.
     */
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // lastLocation can be null, and then nothing is delivered.
            result.lastLocation?.let { deliverLocation(it.latitude, it.longitude) }
        }
    }

    fun isInitialized(): Boolean = appContext != null

    fun initialize(context: Context) {
        appContext = context.applicationContext
        client = LocationServices.getFusedLocationProviderClient(context.applicationContext)
    }

    override fun isLocationServicesEnabled(): Boolean {
        // Returns false before initialize, because appContext is still null.
        val manager = appContext?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        // Either GPS or network counts as enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Permission is not checked here, so the caller must already hold a location permission for
     * the request to succeed.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocation(activity: Activity?) {
        // With no activity and no earlier initialize, client stays null and the request below does
        // nothing.
        if (!isInitialized() && activity != null) initialize(activity)
        // A 1000 ms interval is set, but setMaxUpdates(1) ends the request after the first result.
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
            .setMaxUpdates(1)
            .build()
        client?.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    // Location services are off: the user turns them on, and the base class's
    // onActivityResult (request 2020) starts the request on return.
    override fun requestLocationUpdates(activity: Activity?, fragment: Fragment?) {
        startIntentForResult(activity, fragment, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2020)
    }

    override fun stopLocationUpdates() {
        // Does nothing before initialize, when client is null.
        client?.removeLocationUpdates(callback)
    }
}
