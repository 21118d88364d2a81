/*
 * Runs the first-launch location screen, where the user either lets the device find their position
 * or searches for a district, and either way ends on MainActivity. The "use location" button
 * starts the shared location controller and installs this screen's listeners on it. A found
 * position goes to the view model for a district lookup, and the view model's locationLoaded
 * signal triggers navigation. Lifecycle callbacks keep the controller tied to this screen: resume
 * re-initializes it, stop cancels its timeout, and destroy detaches the listeners. Permission and
 * activity results are forwarded to the controller, which reacts only to its own request codes.
 */
package com.obdenor.obdenor.feature.location

import com.obdenor.obdenor.utilities.ReqCodes
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.observeTrue
import com.obdenor.obdenor.feature.location.list.LocationViewModel
import com.obdenor.obdenor.feature.location.search.DistrictSearchActivity
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.notification.WidgetScheduler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class InitialLocationActivity : BaseMvvmActivity() {

    private val locationController = LocationControllerFactory.getController()

    private val analyticsTracker: AnalyticsTracker by inject()

    private val viewModel by viewModel<LocationViewModel>()

    private var ownListeners: List<Any> = emptyList()

    override fun getLayoutRes() = R.layout.activity_initial_location

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindViewModel(viewModel)

        // Each click re-attaches the activity and reassigns its listeners on the shared
        // controller.
        findViewById<AppCompatButton>(ViewIds.BTN_USE_LOCATION).setOnClickListener {
            showLoading()
            locationController.initialize(this)
            locationController.startFromActivity(this)
            // On a fix, asks for the district at those coordinates and turns on automatic location
            // in both prefs and analytics.
            locationController.locationFoundListener = {
                viewModel.getDistrictByLocation(it.latitude, it.longitude)
                prefs.autoLocationEnabled = true
                analyticsTracker.setUserProperty("location_auto", "1")
                hideLoading()
            }
            locationController.locationRequestTimeoutListener = {
                hideLoading()
                showMessageRes(R.string.no_location)
            }
            locationController.onDeny = {
                hideLoading()
                showMessageRes(R.string.no_location)
            }
            locationController.onDenyForever = { hideLoading() }
            // Keeps these exact lambda instances so that onDestroy can tell whether they are still
            // the ones installed on the controller.
            ownListeners = listOf(locationController.locationFoundListener, locationController.locationRequestTimeoutListener, locationController.onDeny, locationController.onDenyForever)
        }

        findViewById<AppCompatButton>(ViewIds.BTN_SEARCH).setOnClickListener {
            // The request code must match the check in onActivityResult.
            startActivityForResult(
                Intent(this, DistrictSearchActivity::class.java),
                ReqCodes.SEARCH_DISTRICT
            )
        }

        findViewById<AppCompatImageView>(ViewIds.BTN_CLOSE).setOnClickListener {
            finish()
        }

        viewModel.downloadContent()

        // Fires when locationLoaded reports true, which happens after a district lookup succeeds.
        viewModel.locationLoaded.observeTrue(this) { navigateToMain() }

        viewModel.refreshSignal.observeEvent(this) { WidgetScheduler.refreshFor(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded first; the controller ignores request codes other than its
        // own.
        locationController.onActivityResult(this, requestCode, resultCode, data)

        // A district chosen in search counts as finished setup, while a cancelled search leaves
        // the user here.
        if (requestCode == ReqCodes.SEARCH_DISTRICT && resultCode == Activity.RESULT_OK) navigateToMain()
    }

    private fun navigateToMain() {
        // Finishing first removes this screen from the back stack, so Back from MainActivity does
        // not return to it.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Re-initializes the controller with this activity on every resume, including after
        // returning from system settings or a permission dialog.
        locationController.initialize(this)
    }

    override fun onStop() {
        super.onStop()
        // Stops the pending timeout and location updates so that no timeout message appears while
        // the screen is hidden.
        locationController.cancelTimeout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detach only the listeners this screen set; another screen may have replaced them.
        locationController.detach(ownListeners)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationController.handlePermissionResult(this, requestCode, permissions, grantResults)
    }
}
