/*
 * Shows the user's saved districts, lets them add one through DistrictSearchActivity, delete or
 * pick one, and switch automatic location on or off. The switch starts or stops
 * locationController, and each location it finds is passed to the view model as coordinates for a
 * district lookup. LiveData from LocationViewModel then fills the list, refreshes reminders and
 * closes the screen. The districtChanged flag, set by a search result or by the view model,
 * decides whether finishing reports RESULT_OK to the caller. Permission, activity-result, resume
 * and stop callbacks are all forwarded to locationController.
 */
package com.obdenor.obdenor.feature.location.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.obdenor.obdenor.FontUtils
import com.obdenor.obdenor.R
import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.observeIfTrue
import com.obdenor.obdenor.ext.observeNotNull
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.feature.location.LocationControllerFactory
import com.obdenor.obdenor.feature.location.LocationViewModelFactory
import com.obdenor.obdenor.feature.location.search.DistrictListAdapter
import com.obdenor.obdenor.feature.location.search.DistrictSearchActivity
import com.obdenor.obdenor.mvp.model.District
import com.obdenor.obdenor.notification.ReminderScheduler
import kotlinx.android.synthetic.main.activity_location_find.*

class LocationFindActivity : BaseMvvmActivity() {

    companion object {
        private val LOCATION_SELECTION_REQUEST = 3001
    }

    private val locationController = LocationControllerFactory.get()

    private lateinit var adapter: DistrictListAdapter
    // Once true it is never reset here, so any later close through back or finishLive returns
    // RESULT_OK.
    private var districtChanged = false

    private var autoDownloadInitialValue = false

    private lateinit var viewModel: LocationViewModel


    override fun getLayoutId(): Int {
        return R.layout.activity_location_find
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val districtApiService = FaziletApplication.getInstance().applicationComponent.districtApiService()
        val prayTimeApiService = FaziletApplication.getInstance().applicationComponent.timeApiService()
        val briteDatabase = FaziletApplication.getInstance().db

        viewModel = ViewModelProviders
            .of(this, LocationViewModelFactory(this, districtApiService, prayTimeApiService, briteDatabase))
            .get(LocationViewModel::class.java)
        bindViewModel(viewModel)

        autoDownloadInitialValue = preferences().shouldAutoDownload()

        tvToolbarAction.text = getString(R.string.addCityButton)
        tvToolbarTitle.setText(R.string.menu_locations)

        tvToolbarTitle.typeface = FontUtils.bold
        tvDistrictsTitle.typeface = FontUtils.bold

        ivBack.setOnClickListener { onBackPressed() }

        tvToolbarAction.setOnClickListener { startActivityForResult(Intent(this, DistrictSearchActivity::class.java), LOCATION_SELECTION_REQUEST) }

        // A check starts the controller and a loading dialog; an uncheck stops it. Both paths
        // store the new state and update the info text.
        swLocation.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked && !autoDownloadInitialValue) {
                locationController.init(this)
                locationController.start(this)
                showLoading()
            } else {
                locationController.onStop()
            }
            autoDownloadInitialValue = false

            preferences().setAutoDownload(isChecked)

            updateAutoLocationInfoVisibility()
        }

        // Set after the listener exists so the stored state runs through it. A stored false on an
        // unchecked switch causes no change event, so the listener does not fire.
        swLocation.isChecked = preferences().shouldAutoDownload()


        adapter = DistrictListAdapter(this, true)
        rvCities.adapter = adapter
        adapter.setOnItemClick(this::adapterItemClicked)
        adapter.setOnItemDeleted { viewModel.deleteDistrict(it) }

        // The district found for these coordinates comes back through the view model's LiveData,
        // not through this callback.
        locationController.setLocationFoundListener {
            viewModel.getDistrictByLocation(it.latitude, it.longitude)
        }
        // On timeout, closes the dialog opened by showLoading and tells the user no location was
        // found.
        locationController.setLocationRequestTimeoutListener {
            hideDialog()
            onShowToast(R.string.no_location)
        }

        viewModel.refreshSavedLocations()

        updateAutoLocationInfoVisibility()

        observe()
    }

    private fun adapterItemClicked(district: District) {
        viewModel.selectDistrictFromList(district)
    }

    private fun observe() {

        viewModel.locationCityListLive.observeNotNull(this) {
            adapter.setItems(it)
        }

        // Reschedules reminders after the view model changes the district data.
        viewModel.updateWidgetsAndNotifications.observeIfTrue(this) { ReminderScheduler.refreshAll(this) }

        // Closes the screen the same way onBackPressed does, including the RESULT_OK rule.
        viewModel.finishLive.observeIfTrue(this) {
            if (districtChanged) {
                setResult(Activity.RESULT_OK)
            }
            finish()
            overridePendingTransition(0, 0)
        }

        // Unchecking fires the switch listener, which stops the controller and stores false.
        viewModel.showAutoDownloadDisablePopup.observeIfTrue(this) {
            onShowToast(getString(R.string.auto_location_disabled_2))
            swLocation.isChecked = false
        }

        viewModel.districtChangedLive.observeIfTrue(this) { districtChanged = true }
    }

    private fun updateAutoLocationInfoVisibility() {
        tvAutoLocationInfo.show(swLocation.isChecked)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        locationController.onActivityResult(this, requestCode, resultCode, data)

        // The controller sees every result first. A cancelled result with request code 0 only
        // closes the loading dialog.
        if (requestCode == 0 && resultCode == Activity.RESULT_CANCELED) {
            hideDialog()
        } else if (requestCode == LOCATION_SELECTION_REQUEST) {
            // Any return from the search screen reloads the list and counts as a change, whatever
            // its result code.
            viewModel.refreshSavedLocations()
            districtChanged = true
        }
    }

    override fun onBackPressed() {
        if (districtChanged) {
            setResult(Activity.RESULT_OK)
        }
        finish()
        overridePendingTransition(0, 0)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationController.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        locationController.onResume(this)

        // Brings the switch back in line if the preference changed while paused. The assignment
        // goes through the listener, which stores the same value again.
        if (swLocation.isChecked != preferences().shouldAutoDownload()) {
            swLocation.isChecked = preferences().shouldAutoDownload()
        }
    }


    override fun onStop() {
        // Stops location updates before the activity stops.
        locationController.onStop()
        super.onStop()
    }
}
