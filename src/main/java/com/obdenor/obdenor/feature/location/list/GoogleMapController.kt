/*
 * Implements the map controller on a Google Maps SupportMapFragment. initMap waits for the map
 * asynchronously, stores it and signals readiness through onReady. Until then map is null, and
 * every map-bound call is skipped by its null check.
 */
package com.obdenor.obdenor.feature.location.list

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** The district map on Google Maps: one marker, the camera on the chosen place. */
class GoogleMapController(private val activity: Activity) : BaseMapController() {
    private var map: GoogleMap? = null

    /**
     * A fragment of any other type is ignored, and onReady is then never called.
     */
    override fun initMap(fragment: Fragment) {
        (fragment as? SupportMapFragment)?.getMapAsync {
            map = it
            onReady()
        }
    }

    override fun setLocationEnabled(enabled: Boolean) {
        // The Maps SDK throws a SecurityException if this is enabled without a granted location
        // permission.
        map?.isMyLocationEnabled = enabled
    }

    override fun setControlsEnabled(enabled: Boolean) {
        map?.uiSettings?.isZoomControlsEnabled = enabled
        map?.uiSettings?.isMyLocationButtonEnabled = enabled
    }

    override fun animateTo(lat: Double, lng: Double, animate: Boolean) {
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), ZOOM)
        if (animate) map?.animateCamera(update) else map?.moveCamera(update)
    }

    override fun showMarker(m: MarkerInfo) {
        // Clearing first leaves at most one marker on the map.
        map?.clear()
        map?.addMarker(MarkerOptions().position(LatLng(m.lat, m.lng)).title(m.title))
    }

    companion object {
        /**
         * The zoom level used for every camera move.
         */
        private const val ZOOM = 11f
    }
}
