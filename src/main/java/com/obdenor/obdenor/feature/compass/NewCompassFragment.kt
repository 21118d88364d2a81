/*
 * Shows a compass that turns toward a fixed target location, using the accelerometer and
 * magnetometer. Each sensor reading is smoothed by a low-pass filter and turned into an azimuth in
 * degrees. When the azimuth moves by at least one degree and a bearing exists, a rotation is
 * posted to the compass layout: the azimuth is corrected for magnetic declination and subtracted
 * from the bearing. The bearing comes from a location cached in the shared view model, or from the
 * location controller, whose callbacks are set in onViewCreated and detached in onDestroyView.
 * Sensors are registered in onResume and removed in onPause.
 */
package com.obdenor.obdenor.feature.compass

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setTintColor
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.model.TimedCache
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.feature.location.LocationControllerFactory
import com.obdenor.obdenor.feature.main.MainViewModel
import com.obdenor.obdenor.utilities.AnimationHelper
import com.obdenor.obdenor.utilities.ThemeResolver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.sqrt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import logging.AppLogger

/**
 * The fragment is its own SensorEventListener, so this one instance is registered for both sensors
 * in onResume and unregistered in onPause.
 */
class NewCompassFragment : BaseMvvmFragment(), SensorEventListener {
    companion object {
        const val GONE_VISIBILITY = View.GONE
    }

    private val mainViewModel: MainViewModel by sharedViewModel()
    private val preferences: AppPreferences by inject()

    private var sensorManager: SensorManager? = null
    private val locationController = LocationControllerFactory.getController()
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    private var lastLocation: Location? = null

    /**
     * Holds the exact callback objects assigned in initSensors so onDestroyView can detach them;
     * it stays empty when a sensor is missing.
     */
    private var ownListeners: List<Any> = emptyList()
    /**
     * Smoothed vectors start at zero and are filtered in place, so early readings are pulled
     * toward zero: after 10 steady samples they reach about 89% of the input (1 - 0.8^10).
     */
    private var gravity = FloatArray(3)
    private var geomagnetic = FloatArray(3)
    private val kaabaLocation =
        Location("custom").apply {
            latitude = 21.42247
            longitude = 39.826198
        }

    /**
     * Stays null until a location arrives; onAzimuthChanged skips rotation while it is null.
     */
    private var bearing: Float? = null

    /**
     * Running totals for the average accuracy checked in onSensorChanged; the count is a Float so
     * the average is a fractional division.
     */
    private var accuracySum = 0f
    private var sampleCount = 0f

    /**
     * Lies outside the 0..360 azimuth range, so the first reading always passes the one-degree
     * filter; for example, a first azimuth of 10 gives a diff of 989.
     */
    private var lastAzimuth = 999f
    /**
     * Set to false while a RotateAnimation runs, so readings arriving mid-animation do not start
     * another animation or move lastRotation.
     */
    private var animateRotation = true
    private var lastRotation = 0f
    /**
     * Set around the body of rotateCompass; onAzimuthChanged skips posting a rotation while it is
     * true.
     */
    private var updating = AtomicBoolean(false)
    private var vibrator: Vibrator? = null
    /**
     * Re-armed whenever the angle leaves the aligned band, so each alignment vibrates once.
     */
    private var vibrateOnAlign = true
    /**
     * Raw field strength from the latest magnetometer event, used only for the tvAligned
     * visibility.
     */
    private var magnitude = 0f

    private var pageBackgroundColor = 0
    private var darkColor = 0
    private var lightColor = 0

    /**
     * Limits the calibration dialog to one showing per fragment instance.
     */
    private var calibrationPromptShown = false
    private val calibrationDialog = CalibrationDialog()

    /**
     * Combines the current gravity and geomagnetic vectors into a rotation matrix, then into
     * azimuth, pitch and roll in degrees.
     */
    private fun getOrientation(): FloatArray {
        val outR = FloatArray(9)
        val i = FloatArray(9)
        val values = FloatArray(3)

        SensorManager.getRotationMatrix(outR, i, gravity, geomagnetic)
        SensorManager.getOrientation(outR, values)

        // Moves the azimuth into 0..360: -90 becomes (-90 + 360) % 360 = 270, and 45 stays 45.
        values[0] = ((Math.toDegrees(values[0].toDouble()) + 360) % 360).toFloat()
        values[1] = Math.toDegrees(values[1].toDouble()).toFloat()
        values[2] = Math.toDegrees(values[2].toDouble()).toFloat()

        return values
    }

    private fun initSensors() {
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // A location cached from an earlier visit lets the compass start without a new location
        // request.
        lastLocation = mainViewModel.cache?.get()

        // Without both sensors no orientation can be computed, so the screen offers only a
        // non-cancelable alert that goes back.
        if (accelerometer == null || magnetometer == null) {
            baseActivity?.apply {
                showAlert(
                    msg = getString(R.string.compass_not_supported),
                    negativeClick = { requireActivity().onBackPressed() },
                    cancelable = false
                )
            }
        } else {
            locationController.apply {
                initialize(requireActivity())
                timeoutSeconds = 10
                locationRequestTimeoutListener = {
                    baseActivity?.apply {
                        showAlert(
                            msg = getString(R.string.no_location),
                            negativeTextRes = R.string.retry,
                            negativeClick = { locationController.startFromFragment(this@NewCompassFragment) },
                            cancelable = false
                        )
                    }
                }
                onDeny = { showLocationProviderAlert(false) }
                onDenyForever = { showLocationProviderAlert(true) }
                onLocationRequestCancelled = { requireActivity().onBackPressed() }
                // A found location is cached in the shared view model for later visits, then used
                // to recompute the bearing.
                locationFoundListener = { location ->
                    lastLocation = location
                    mainViewModel.cache = TimedCache(location, 300000L)
                    updateBearing(location)
                }
            }
            // Captures the lambdas just assigned, in the same objects the controller holds, for
            // the detach in onDestroyView.
            ownListeners = listOf(locationController.locationFoundListener, locationController.locationRequestTimeoutListener, locationController.onDeny, locationController.onDenyForever, locationController.onLocationRequestCancelled)

            // Get last location and request location to init the compass
            val initLocation = lastLocation
            // Requests a fresh location only when nothing is cached; otherwise the cached one sets
            // the bearing at once.
            if (initLocation == null) {
                AppLogger.info("No cached location will request location")
                locationController.startFromFragment(this)
            } else {
                AppLogger.info("Cached location found $initLocation")
                updateBearing(initLocation)
            }
        }
    }

    private fun updateBearing(location: Location) {
        // bearingTo gives degrees east of true north, in the range -180..180.
        bearing = location.bearingTo(kaabaLocation)
        showBearingText()
    }

    // slowly adjust to the sensor values
    private fun lowPassFilter(input: FloatArray, output: FloatArray): FloatArray {
        // Each value moves 20% of the way toward the new reading: an old value of 0 and an input
        // of 10 give 2, then 3.6 on the next equal input.
        for (i in input.indices) {
            output[i] = 0.8f * output[i] + (1 - 0.8f) * input[i]
        }
        return output
    }

    /**
     * Adds the local declination to turn a magnetic azimuth into one measured from true north; for
     * example, an azimuth of 100 plus a declination of 3 gives 103.
     */
    private fun addDeclination(degree: Float): Float {
        // magnetic declination
        val geomagneticField = lastLocation?.let { loc ->
            GeomagneticField(
                loc.latitude.toFloat(),
                loc.longitude.toFloat(),
                loc.altitude.toFloat(),
                System.currentTimeMillis()
            )
        }

        // With no known location the declination is 0, so the raw magnetic azimuth is used.
        @Suppress("SENSELESS_COMPARISON")
        val az = geomagneticField?.declination ?: 0f
        return degree + az
    }

    /**
     * Takes the angle already wrapped into (-180, 180] and chooses one of three states: turn left,
     * turn right, or aligned.
     */
    private fun updateArrows(degree: Float) {
        // The band from -5 to 5 (both ends excluded) counts as aligned; for example, -5 shows the
        // left arrow and -4.9 counts as aligned.
        if (degree in -180f..-5f) {
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassRight).clearAnimation()
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassRight).hide()
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassLeft).let {
                // The arrow animation starts only when the arrow goes from hidden to shown, so
                // repeated readings on the same side do not restart it.
                if (it.visibility == GONE_VISIBILITY) {
                    it.show()
                    AnimationHelper.shiftViewLeft(it)
                }
            }
            applyColors(false)
            vibrateOnAlign = true
            requireView().findViewById<CircleView>(ViewIds.cvGuide).show()
        } else if (degree in 5f..180f) {
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassLeft).clearAnimation()
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassLeft).hide()
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassRight).let {
                if (it.visibility == GONE_VISIBILITY) {
                    it.show()
                    AnimationHelper.shiftViewRight(it)
                }
            }
            applyColors(false)
            vibrateOnAlign = true
            requireView().findViewById<CircleView>(ViewIds.cvGuide).show()
        } else {
            // Aligned state: both arrows are hidden, the stable colors are applied and the guide
            // circle is removed.
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassLeft).clearAnimation()
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassLeft).hide()
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassRight).clearAnimation()
            requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassRight).hide()
            applyColors(true)
            // Vibrates once and clears the flag; it is set again only after the angle leaves the
            // band.
            if (vibrateOnAlign) {
                vibrator?.let {
                    if (it.hasVibrator()) {
                        it.vibrate(100)
                        vibrateOnAlign = false
                    }
                }
            }
            requireView().findViewById<CircleView>(ViewIds.cvGuide).hide()
            // Overwrites the corrected azimuth that rotateCompass wrote just before this call, so
            // while aligned tvBearing shows the target bearing.
            requireView().findViewById<TextView>(ViewIds.tvBearing).text =
                "%.1f\u00B0".format(bearing)
        }
    }

    /**
     * The flag changes only the positive button label; both labels open the app settings through
     * the controller.
     */
    private fun showLocationProviderAlert(settingsEnabled: Boolean) {
        baseActivity?.showAlert(
            msg = getString(R.string.compass_loc_perm),
            positiveTextRes = if (settingsEnabled) R.string.menu_settings else R.string.ok,
            negativeClick = { requireActivity().onBackPressed() },
            positiveClick = { locationController.openAppSettings(null, this) },
            cancelable = false
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showBearingText() {
        // Uses the nullable view because this also runs from the location callback, which can fire
        // when there is no view.
        view?.findViewById<TextView>(ViewIds.tvStatus)?.hide()
        view?.findViewById<AppCompatImageView>(ViewIds.ivLocationHint)?.show()
        view?.findViewById<AppCompatImageView>(ViewIds.ivWarning)?.show()
        view?.findViewById<ConstraintLayout>(ViewIds.layoutCompass)?.show()

        view?.findViewById<AppCompatTextView>(ViewIds.tvDegree)?.let {
            it.text = "%.1f\u00B0".format(bearing)
        }
    }

    private fun showQiblaWarning(showDontShowAgain: Boolean) {
        // The automatic call (true) is skipped once the preference is set; a tap on the warning
        // icon passes false and always shows the alert.
        if (!preferences.dontShowCompassAlert2 || !showDontShowAgain) {
            baseActivity?.showAlert(
                msg = getString(R.string.qibla_warn),
                positiveClick = { preferences.dontShowCompassAlert = true },
                positiveTextRes = if (showDontShowAgain) R.string.dont_show_again else R.string.ok
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun applyColors(isStable: Boolean) {
        // Stable state uses a fixed color; otherwise it uses the theme background read in
        // onViewCreated.
        val bgColor = if (isStable) Color.parseColor("#CBE6C7") else pageBackgroundColor
        requireView().findViewById<AppCompatTextView>(ViewIds.tvDegree).setBackgroundColor(bgColor)
        requireView().findViewById<ConstraintLayout>(ViewIds.layoutBottom).setBackgroundColor(bgColor)

        val fontColor =
            ContextCompat.getColor(
                requireContext(),
                if (isStable) R.color.textColorDark else R.color.themeTextColor
            )
        val lineColor =
            ContextCompat.getColor(
                requireContext(),
                if (isStable) R.color.compassGreen else R.color.themeActiveColorDarker
            )

        requireView().findViewById<View>(ViewIds.viewSeparator).setBackgroundColor(lineColor)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivLineArrow).setTintColor(lineColor)

        requireView().findViewById<AppCompatTextView>(ViewIds.tvDegree).setTextColor(fontColor)
        requireView().findViewById<TextView>(ViewIds.tvBearing).setTextColor(fontColor)

        requireView().findViewById<AppCompatImageView>(ViewIds.ivTopArrow).setTintColor(fontColor)
    }

    private fun onAzimuthChanged(orientation: FloatArray) {
        // Ignores sensor events when there is no view or compass layout.
        view?.findViewById<ConstraintLayout>(ViewIds.layoutCompass) ?: return

        val newAzimuth = orientation[0]
        val diff = abs(newAzimuth - lastAzimuth)
        // filter small changes
        if (diff < 1) {
            return
        }

        // Updated even while the bearing is null, so the next comparison uses this reading.
        lastAzimuth = newAzimuth
        bearing?.let {
            if (!updating.get()) {
                // Posting runs the rotation on the layout's UI thread, outside the sensor
                // callback.
                requireView().findViewById<ConstraintLayout>(ViewIds.layoutCompass)?.post {
                    rotateCompass(newAzimuth)
                }
            }
        }
    }

    /**
     * Needs a non-null bearing; only onAzimuthChanged calls it, and only when the bearing is set.
     */
    private fun rotateCompass(azimuth: Float) {
        val layoutCompass = view?.findViewById<ConstraintLayout>(ViewIds.layoutCompass)
        if (layoutCompass != null) {
            updating.set(true)

            val degree = addDeclination(azimuth)

            // For example, a bearing of 60 and a corrected azimuth of 350 give a rotation of -290.
            val rotation = -degree + bearing!!
            // the guide and arrows use the angle wrapped into (-180, 180]
            var qiblaDegree = rotation
            // Continuing the example, -290 + 360 gives 70, which shows the right arrow.
            if (qiblaDegree <= -180) {
                qiblaDegree += 360
            } else if (qiblaDegree > 180) {
                qiblaDegree -= 360
            }

            val circleView = requireView().findViewById<CircleView>(ViewIds.cvGuide)
            circleView.sweepAngle = qiblaDegree
            circleView.postInvalidate()
            requireView().findViewById<AppCompatTextView>(ViewIds.tvOffset).text =
                rotation.toString()
            // Shown only while the raw field magnitude is at least 70.
            requireView().findViewById<AppCompatTextView>(ViewIds.tvAligned)?.setVisible(magnitude >= 70)
            requireView().findViewById<TextView>(ViewIds.tvBearing).text = "%.1f\u00B0".format(degree)

            updateArrows(qiblaDegree)

            // Skipped while an earlier animation is still running; the next call after it ends
            // animates from lastRotation to the new angle.
            if (animateRotation) {
                val ra = RotateAnimation(
                    lastRotation,
                    rotation,
                    (layoutCompass.width / 2).toFloat(),
                    (layoutCompass.height / 2).toFloat()
                )
                // Keeps the layout at the end angle after the animation, because the view's own
                // rotation is never set.
                ra.fillAfter = true
                ra.duration = 50
                ra.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(arg0: Animation?) {
                        animateRotation = false
                    }

                    override fun onAnimationRepeat(arg0: Animation?) {
                    }

                    override fun onAnimationEnd(arg0: Animation?) {
                        animateRotation = true
                    }
                })

                layoutCompass.startAnimation(ra)
                lastRotation = rotation
            }
            // Cleared in the same call, right after the animation starts.
            updating.set(false)
        }
    }

    override fun onDestroyView() {
        // Detach only the listeners this screen set; another screen may have replaced them.
        locationController.detach(ownListeners)
        super.onDestroyView()
    }

    /**
     * Stops sensor readings and location updates while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        try {
            sensorManager?.unregisterListener(this)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
        locationController.stopLocationUpdates()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        locationController.handlePermissionResult(
            requireActivity(),
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onSensorChanged(event: SensorEvent) {
        // get accelerometer data
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Both sensors share this callback, and the event type chooses which smoothed vector
            // it updates.
            gravity = lowPassFilter(event.values.clone(), gravity)
        }

        // get compass data
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            // The field magnitude comes from the raw values, not the smoothed ones.
            geomagnetic = lowPassFilter(event.values.clone(), geomagnetic)

            // calculate magnitude of the magnetic field
            magnitude = sqrt(
                event.values[0] * event.values[0]
                        + event.values[1] * event.values[1]
                        + event.values[2] * event.values[2]
            )
        }

        // Runs on every event of either sensor, using both current smoothed vectors.
        val orientation = getOrientation()
        onAzimuthChanged(orientation)

        // offer calibration once the average sensor accuracy stays low
        sampleCount++
        accuracySum += event.accuracy
        // An average under 2.1 after more than 100 events offers calibration; for example, 101
        // events with accuracy 2 give 2.0 and show the dialog, while all 3s give 3.0 and do not.
        if (sampleCount > 100 && accuracySum / sampleCount < 2.1) {
            if (context == null) {
                return
            }

            // Shown once, only after a location is known, and not while the dialog is already
            // attached.
            if (!calibrationDialog.isAdded && !calibrationPromptShown && lastLocation != null) {
                calibrationDialog.show(childFragmentManager, "compass_calibration")
                calibrationPromptShown = true
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // intentionally blank
    }

    @SuppressLint("MissingPermission")
    override fun onResume() {
        super.onResume()
        // Registers only when initSensors found both sensors; otherwise the alert from initSensors
        // is on screen.
        if (accelerometer != null && magnetometer != null) {
            sensorManager?.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_UI
            )
            sensorManager?.registerListener(
                this,
                magnetometer,
                SensorManager.SENSOR_DELAY_UI
            )
        }

        // Called again on every resume, after the setup that initSensors did in onViewCreated.
        locationController.initialize(requireActivity())
        mainViewModel.setTitle(getString(R.string.menu_qibla))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_compass
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the vibrator and page background color are set, but sensor events start only
        // in onResume, after these fields exist.
        initSensors()

        AnimationHelper.shiftViewRight(requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassRight))
        AnimationHelper.shiftViewLeft(requireView().findViewById<AppCompatImageView>(ViewIds.ivCompassLeft))

        vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        pageBackgroundColor = ThemeResolver.getColorFromAttr(requireContext(), R.attr.pageBackground)
        darkColor = Color.parseColor("#333333")
        lightColor = Color.parseColor("#ffffff")

        // Shows the warning on every view creation until the preference suppresses it.
        showQiblaWarning(true)
        requireView().findViewById<AppCompatImageView>(ViewIds.ivWarning)
            .setOnClickListener { showQiblaWarning(false) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        locationController.onActivityResult(requireActivity(), requestCode, resultCode, data)
    }
}
