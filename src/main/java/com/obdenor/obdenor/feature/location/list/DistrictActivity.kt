/*
 * Lists saved districts next to a map and lets the user turn automatic location on or off.
 * LiveData from LocationViewModel drives the list, the default-location title and the first camera
 * move, while callbacks on LocationController2 send found coordinates back into the view model.
 * Search returns and permission or settings results come in through onActivityResult and
 * onRequestPermissionsResult, which refresh the list and the location-disabled banner.
 * locationChanged collects changes during the visit and becomes RESULT_OK when the screen
 * finishes, and the controller callbacks set here are detached in onDestroy.
 */
package com.obdenor.obdenor.feature.location.list

import com.obdenor.obdenor.utilities.ReqCodes
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.enableNestedScroll
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.common.ext.observeNonNull
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.feature.location.LocationControllerFactory
import com.obdenor.obdenor.feature.location.search.DistrictListAdapter
import com.obdenor.obdenor.feature.location.search.DistrictSearchActivity
import com.obdenor.obdenor.notification.WidgetScheduler
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import location.LocationController2

class DistrictActivity : BaseMvvmActivity() {

    private val analytics: AnalyticsTracker by inject()
    private val viewModel: LocationViewModel by viewModel()
    /**
     * Taken from the factory when the activity is constructed, not injected, so it exists before
     * onCreate assigns its callbacks.
     */
    private val locationController: LocationController2 = LocationControllerFactory.getController()

    private lateinit var adapter: DistrictListAdapter
    /**
     * Set by a search return or resetSignal and never cleared. Both finish paths read it to decide
     * whether the caller receives RESULT_OK.
     */
    private var locationChanged: Boolean = false

    /**
     * Holds the four callback lambdas assigned in onCreate so that onDestroy can detach exactly
     * those. It stays empty if onCreate never reaches the capture line.
     */
    private var ownListeners: List<Any> = emptyList()
    private lateinit var mapController: BaseMapController
    /**
     * Lets the default-location emission move the camera only once. A successful search return
     * resets it, so the next emission re-centres the map on the new default.
     */
    private var cameraPositioned = false

    /**
     * Marks the tapped district as selected, zooms to it with animation (the true argument) and
     * drops a marker labelled with adi_tr.
     */
    private fun adapterItemClicked(district: District) {
        viewModel.selectDistrictFromList(district)
        mapController.zoom(district.lat, district.lng, true)
        mapController.addMarker(district.lat, district.lng, district.adi_tr)
    }

    private fun initializeMap() {
        MapFragmentFactory.attach(this)
        val mapFragment = MapFragmentFactory.create()
        mapController = GoogleMapController(this)

        // The touch callback is installed only when the controller reports missing location
        // permissions.
        if (!locationController.hasLocationPermissions(this)) {
            // Keeps the scroll view from intercepting touches meant for the map
            (mapFragment as? TouchOverlayFragment)?.touchCallback = {
                findViewById<NestedScrollView>(ViewIds.nsvLocation).apply {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        // The fragment is placed in mapContainer under the tag "map" before initMap receives it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mapContainer, mapFragment, "map")
            .commit()

        // Registered before initMap so it is in place when the map becomes ready. The location
        // layer is enabled only when prefs.locationMode equals "0", and map controls are enabled
        // only while location services are on.
        mapController.setReadyCallback {
            mapController.setLocationEnabled(prefs.locationMode == "0")
            if (locationController.isLocationServicesEnabled()) mapController.setControlsEnabled(true)
        }

        mapController.initMap(mapFragment)
    }

    private fun observeViewModel() {
        viewModel.savedLocations.observeNonNull(this) { locations ->
            adapter.submitList(locations)
            // Only the first entry flagged as default is used. If no entry is flagged, the title
            // and camera stay unchanged.
            locations.firstOrNull { it.isDefault }?.let { defaultLocation ->
                findViewById<TextView>(ViewIds.tvDefaultLocation).text = defaultLocation.listName
                if (!cameraPositioned) {
                    mapController.zoom(defaultLocation.lat, defaultLocation.lng)
                    mapController.addMarker(
                        defaultLocation.lat,
                        defaultLocation.lng,
                        defaultLocation.adi_tr
                    )
                    cameraPositioned = true
                }
            }
        }

        viewModel.refreshSignal.observeEvent(this) {
            WidgetScheduler.refreshWidgets(this)
        }

        // Closes the screen once times are loaded and passes RESULT_OK only if something changed
        // during the visit.
        viewModel.timesLoaded.observeEvent(this) {
            if (locationChanged) setResult(RESULT_OK)
            finish()
        }

        viewModel.updatePrompt.observeEvent(this) {
            showMessage(getString(R.string.auto_location_disabled_2))
            // Unchecking fires the switch listener if the switch was on. That listener stops
            // location updates, saves autoLocationEnabled = false and sends "0" to analytics.
            findViewById<SwitchCompat>(ViewIds.switchAutoLocation).isChecked = false
        }

        viewModel.resetSignal.observeEvent(this) {
            locationChanged = true
        }
    }

    /**
     * The banner is hidden while auto location is off. Otherwise it is shown exactly when location
     * services are disabled.
     */
    private fun updateLocationUi() {
        val errorLayout = findViewById<ConstraintLayout>(ViewIds.cvLocationDisabled)
        if (!prefs.autoLocationEnabled) {
            errorLayout.hide()
        } else {
            errorLayout.setVisible(!locationController.isLocationServicesEnabled())
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_district

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel(viewModel)

        findViewById<AppCompatTextView>(ViewIds.tvTitle).apply {
            setText(R.string.title_loc_option)
        }

        findViewById<AppCompatImageButton>(ViewIds.btnBack)
            .setOnClickListener { onBackPressed() }

        findViewById<AppCompatImageButton>(ViewIds.btnSearch).setOnClickListener {
            startActivityForResult(
                Intent(this, DistrictSearchActivity::class.java),
                ReqCodes.SEARCH_DISTRICT
            )
        }

        locationController.initialize(this)
        // isChecked is set before the listener is attached, so restoring the saved state does not
        // start location updates.
        findViewById<SwitchCompat>(ViewIds.switchAutoLocation).apply {
            isChecked = prefs.autoLocationEnabled
            // Switching on starts the controller and shows loading, which onDeny, onDenyForever or
            // a cancelled result for request code 0 later clear. The preference and the analytics
            // property are written in both directions.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    locationController.startFromActivity(this@DistrictActivity)
                    showLoading()
                } else {
                    locationController.stopLocationUpdates()
                }
                prefs.autoLocationEnabled = isChecked
                analytics.setUserProperty("location_auto", if (isChecked) "1" else "0")
            }
        }

        adapter = DistrictListAdapter(this, true)
        findViewById<RecyclerView>(ViewIds.rvDistricts).adapter = adapter

        adapter.apply {
            onItemClick = { adapterItemClicked(it) }
            onItemDeleted = { viewModel.deleteDistrict(it) }
        }

        findViewById<AppCompatButton>(ViewIds.btnEnableLocation).setOnClickListener {
            locationController.startFromActivity(this)
        }

        // Each found location asks the view model for the matching district and animates the
        // camera to it.
        locationController.locationFoundListener = { location ->
            viewModel.getDistrictByLocation(location.latitude, location.longitude)
            mapController.zoom(location.latitude, location.longitude, true)
            if (locationController.isLocationServicesEnabled()) mapController.setControlsEnabled(true)
        }

        locationController.onDeny = {
            hideLoading()
            showMessageRes(R.string.no_location)
        }

        locationController.onDenyForever = {
            hideLoading()
        }

        locationController.onLocationRequestCancelled = {
            Snackbar.make(
                findViewById<ConstraintLayout>(ViewIds.cvLocationDisabled),
                R.string.loc_disabled_text,
                Snackbar.LENGTH_LONG
            ).setAction(R.string.menu_settings) {
                locationController.openAppSettings(this, null)
            }.show()
        }
        // Must stay after all four assignments. Moving it earlier would capture older callback
        // values instead of this screen's.
        ownListeners = listOf(locationController.locationFoundListener, locationController.onDeny, locationController.onDenyForever, locationController.onLocationRequestCancelled)

        viewModel.refreshSavedLocations()
        // initializeMap must run before observeViewModel, because the savedLocations observer
        // calls the lateinit mapController and would throw if it were not yet assigned.
        initializeMap()
        findViewById<NestedScrollView>(ViewIds.nsvLocation).enableNestedScroll()

        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The controller sees every result before the checks below, including the search result.
        locationController.onActivityResult(this, requestCode, resultCode, data)

        // A cancelled result with request code 0 clears the loading indicator.
        if (requestCode == 0 && resultCode == RESULT_CANCELED) {
            hideLoading()
        }

        // SEARCH_DISTRICT matches the search launch. Any return refreshes the list, but only RESULT_OK
        // re-centres the camera on the next emission.
        if (requestCode == ReqCodes.SEARCH_DISTRICT) {
            viewModel.refreshSavedLocations()
            locationChanged = true
            if (resultCode == RESULT_OK) cameraPositioned = false
        }

        // The banner is re-evaluated after every result, whatever the request code.
        updateLocationUi()
    }

    override fun onBackPressed() {
        // Reports a change back the same way the timesLoaded path does.
        if (locationChanged) setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The banner is re-evaluated after the controller has handled the grant result.
        locationController.handlePermissionResult(this, requestCode, permissions, grantResults)
        updateLocationUi()
    }

    override fun onResume() {
        super.onResume()
        // The controller is initialized again on every resume, not only in onCreate.
        locationController.initialize(this)
        findViewById<SwitchCompat>(ViewIds.switchAutoLocation).apply {
            // If the preference changed while this screen was paused, setting isChecked fires the
            // switch listener. The listener then starts or stops location updates and writes the
            // preference and analytics value again.
            if (isChecked != prefs.autoLocationEnabled) {
                isChecked = prefs.autoLocationEnabled
            }
        }
        updateLocationUi()
    }

    override fun onStop() {
        // Updates stop whenever the screen stops, before super.onStop, while the switch and
        // preference keep their state.
        locationController.stopLocationUpdates()
        super.onStop()
    }

    override fun onDestroy() {
        // Detach only the listeners this screen set; the screen it returns to may have set its own.
        locationController.detach(ownListeners)
        super.onDestroy()
    }
}
