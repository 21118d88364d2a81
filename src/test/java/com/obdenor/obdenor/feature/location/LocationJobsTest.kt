/*
 * Helpers grant location permission, turn on GPS and push a fix straight into the shared
 * LocationController. The tests cover the first district from a fix, a refused permission,
 * choosing by search, switching between saved districts with the auto-location switch, and
 * MainViewModel's distance check. Every check reads the single default district from districtDao
 * after idle() has let lookups and downloads run.
 */
package com.obdenor.obdenor.feature.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHolder
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.feature.location.list.DistrictActivity
import com.obdenor.obdenor.feature.location.search.DistrictSearchActivity
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A GPS fix as the fused provider would hand it to the shared controller. */
fun deliverFix(lat: Double, lng: Double) {
    // Permissions are granted before the fix so the controller accepts it.
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // Calls the controller's private deliverLocation by reflection, bypassing any real provider.
    LocationController::class.java.getDeclaredMethod("deliverLocation", Double::class.java, Double::class.java)
        .apply { isAccessible = true }.invoke(LocationControllerFactory.getController(), lat, lng)
}

fun enableLocation() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    // With GPS reported enabled the controller has no reason to open the Location settings.
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
}

/** Whether the app sent the user to the system's Location settings, as the controller does when it finds location off. */
fun openedLocationSettings() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    .any { it.action == Settings.ACTION_LOCATION_SOURCE_SETTINGS }

/** The app's test base with an empty database: the Room instance is cached across tests of one run. */
class LocationJobsTest : AppTest() {

    /**
     * singleOrNull gives null for zero or several default rows, so either case fails the id
     * checks.
     */
    private fun defaultDistrict() = DatabaseHolder.districtDao.getDefaults().singleOrNull()

    @Test fun firstDistrictFromMyLocation() {
        signIn()
        enableLocation()
        val screen = launch(InitialLocationActivity::class.java).get()
        screen.findViewById<View>(R.id.BTN_USE_LOCATION).performClick()
        // openedLocationSettings drains every queued started activity, so the intents it finds are
        // consumed.
        assertFalse(openedLocationSettings())
        deliverFix(41.02, 29.01)
        idle(40)
        // The fix at 41.02, 29.01 is expected to make district 9542 the default.
        assertEquals(9542, defaultDistrict()?.id)
        // Prayer times for that district must be stored for today.
        assertTrue(DatabaseHolder.prayTimeDao.countByLangAndDate(9542, com.obdenor.obdenor.utilities.DateUtils.todayString()) > 0)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test fun refusingLocationOnTheFirstDistrictScreenEndsTheWait() {
        signIn()
        val screen = launch(InitialLocationActivity::class.java).get()
        screen.findViewById<View>(R.id.BTN_USE_LOCATION).performClick()
        val asked = shadowOf(screen).lastRequestedPermission
        // Denies every permission the screen asked for, under the request code it used.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        // The waiting dialog must close once the permission is refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun districtBySearch() {
        signIn()
        val screen = launch(DistrictSearchActivity::class.java).get()
        screen.findViewById<EditText>(R.id.etSearch).setText("ankara")
        // Typing starts the search; idle(20) lets results arrive.
        idle(20)
        val list = screen.findViewById<RecyclerView>(R.id.rvSearchResults)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(40)
        assertEquals(9206, defaultDistrict()?.id)
        // Picking a result finishes the search screen.
        assertTrue(screen.isFinishing)
    }

    @Test fun savedDistrictsSwitch() {
        signIn()
        enableLocation()
        // Two saved districts, with Fatih as the default.
        DatabaseHolder.districtDao.insert(District(id = 9541, adi_tr = "Fatih", isDefault = true))
        DatabaseHolder.districtDao.insert(District(id = 9206, adi_tr = "Çankaya"))
        val screen = launch(DistrictActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.rvDistricts)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // toSet ignores row order.
        assertEquals(setOf("Fatih", "Çankaya"), rows.flatMap { texts(it) }.toSet())
        rows.first { "Çankaya" in texts(it) }.performClick()
        idle()
        assertEquals(9206, defaultDistrict()?.id)
        // The auto-location switch: a fix far from Çankaya moves the default to its district.
        screen.findViewById<View>(R.id.switchAutoLocation).performClick()
        assertFalse(openedLocationSettings())
        deliverFix(41.02, 29.01)
        idle(40)
        assertEquals(9542, defaultDistrict()?.id)
        screen.onBackPressed()
        // Leaving the list returns RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /**
     * Sets up auto-location with a last known position; tests call it before launching anything
     * that reads these prefs.
     */
    private fun autoLocationAt(lat: Double, lng: Double) {
        signIn()
        enableLocation()
        DatabaseHolder.districtDao.insert(District(id = 9541, adi_tr = "Fatih", lat = 41.0186, lng = 28.9497, isDefault = true))
        prefs.autoLocationEnabled = true
        prefs.lastLocationLat = lat.toFloat()
        prefs.lastLocationLng = lng.toFloat()
    }

    @Test fun autoLocationSwitchesAfterAMove() {
        // The last position equals Fatih's coordinates, so the distance is measured from the
        // district itself.
        autoLocationAt(41.0186, 28.9497)
        launch(MainActivity::class.java)
        // A fix at 39.92, 32.86 is expected to move the default to 9206.
        deliverFix(39.92, 32.86)
        idle(40)
        assertEquals(9206, defaultDistrict()?.id)
    }

    @Test fun autoLocationKeepsTheDistrictUnder3Km() {
        autoLocationAt(41.0186, 28.9497)
        // 41.024, 28.984 lies about 0.6 km north and 2.9 km east of 41.0186, 28.9497, about 2.9 km
        // in all, under the 3 km in the test's name, so Fatih stays. 41.0256, 29.0153 lies about
        // 5.5 km east, so the default moves to 9542.
        koin<MainViewModel>().calculateLocationDiff(41.024, 28.984)
        idle()
        assertEquals(9541, defaultDistrict()?.id)
        koin<MainViewModel>().calculateLocationDiff(41.0256, 29.0153)
        idle()
        assertEquals(9542, defaultDistrict()?.id)
    }
}
