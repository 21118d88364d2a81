/*
 * Holds map requests until a concrete map is ready. zoom and addMarker record the latest point or
 * marker and draw it only once isReady is set. A subclass calls onReady, which sets the flag, runs
 * the ready callback and replays both stored requests.
 */
package com.obdenor.obdenor.feature.location.list

import androidx.fragment.app.Fragment

abstract class BaseMapController {
    protected var isReady: Boolean = false
        private set

    private var readyCallback: (() -> Unit)? = null

    // Called once the map is ready; applies the zoom and marker requested before that.
    protected fun onReady() {
        isReady = true
        readyCallback?.invoke()
        // A pending zoom is replayed with animation on, whatever animate flag was passed to zoom.
        if (pendingLat != null && pendingLng != null) {
            animateTo(pendingLat!!, pendingLng!!, true)
        }
        if (pendingMarker != null) {
            showMarker(pendingMarker!!)
        }
    }

    fun setReadyCallback(callback: (() -> Unit)?) {
        readyCallback = callback
    }

    abstract fun initMap(fragment: Fragment)
    abstract fun setLocationEnabled(enabled: Boolean)
    abstract fun setControlsEnabled(enabled: Boolean)

    private var pendingLat: Double? = null
    private var pendingLng: Double? = null
    private var pendingMarker: MarkerInfo? = null

    fun zoom(lat: Double, lng: Double, animate: Boolean = false) {
        pendingLat = lat
        pendingLng = lng
        if (!isReady) return
        animateTo(lat, lng, animate)
    }

    protected abstract fun animateTo(lat: Double, lng: Double, animate: Boolean)
    fun addMarker(lat: Double, lng: Double, title: String) {
        // Each call replaces the stored marker, so only the last one is replayed.
        pendingMarker = MarkerInfo(lat, lng, title)
        if (!isReady) return
        showMarker(pendingMarker!!)
    }

    protected abstract fun showMarker(m: MarkerInfo)
}
