/*
 * Shows a Qibla compass. setupSensors checks for an accelerometer and magnetometer and wires
 * LocationController callbacks; a location fix, or coordinates saved in PreferencesManager, sets
 * mQAngle, the bearing toward the Kaaba. onResume registers both sensors, and each reading is
 * smoothed, turned into azimuth, pitch and roll for CompassView, and compared with mQAngle to show
 * or hide the PathView animation. A running mean of event accuracy can open a calibration dialog
 * once, and onPause unregisters the sensors and stops location updates.
 */
package com.obdenor.obdenor.module.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.eftimoff.androipathview.PathView;
import com.obdenor.obdenor.R;
import com.obdenor.obdenor.base.BaseFragment;
import com.obdenor.obdenor.feature.location.LocationController;
import com.obdenor.obdenor.feature.location.LocationControllerFactory;
import com.obdenor.obdenor.utilities.PreferencesManager;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import timber.log.Timber;

public class CompassFragment extends BaseFragment implements SensorEventListener, LocationListener {

    /**
     * Share of the previous filtered value that lowPass keeps; each new reading adds the other
     * 0.2.
     */
    private static final float ALPHA = 0.8f;
    @BindView(R.id.compassView)
    CompassView compassView;
    @BindView(R.id.compassCity)
    TextView txtCity;
    @BindView(R.id.compassDegree)
    TextView txtDegree;
    @BindView(R.id.pathView)
    PathView pathView;

    private SensorManager sensorManager;
    /*initialize accelerometer and magnetometer values*/
    private float[] aValues = new float[3];
    private float[] mValues = new float[3];
    /**
     * variable for saving the bearing angel between north & qibla
     **/
    private double mQAngle;
    /**
     * variable to check weather we found the qibla Direction or not
     **/
    private boolean found = false;
    /**
     * variables which hold the accuracy value
     **/
    private float sumAccuracy, sizeAccuracy;
    /**
     * Set once the calibration dialog has been shown, so it opens at most once per fragment
     * instance.
     */
    private boolean showCompassCalibration = false;
    /**
     * initialize accelerometer and magnetometer sensors
     **/
    private Sensor accelerometer, magnetometer;

    private CompassDialog compassDialog = new CompassDialog();
    private CompositeDisposable disposable = new CompositeDisposable();
    private LocationController locationController = LocationControllerFactory.get();

    public CompassFragment() {
    }

    private void avoidDirection() {
        pathView.setVisibility(View.GONE);
        compassView.setShowText(true);
    }

    /**
     * Function to calculate the angel between the north and the towards Kaaba.
     *
     * @param userLocation current location of user
     */
    @SuppressLint("SetTextI18n")
    private void calcQiblaAngel(@NonNull Location userLocation) {

        //get the angel between the two coordinates
        double direction = -getDirection(userLocation.getLatitude(), userLocation.getLongitude(), 21.42247, 39.826198);
        /*create a location object for the Qibla Direction*/
        Location qiblaLocation = new Location(userLocation);
        qiblaLocation.setLatitude(21.42247);
        qiblaLocation.setLongitude(39.826198);

        // May be negative; compareDirection's modulo folds it, so -60 matches a heading of 300.
        mQAngle = direction;
        //display the angel
        txtDegree.setText(Double.valueOf(mQAngle).intValue() + "°");
        // Like the label, the angle is truncated toward zero, so 59.9 shows and draws as 59.
        compassView.setQiblaAngle((int) mQAngle);
    }

    private float[] calculateOrientation() {
        float[] values = new float[3];
        float[] inR = new float[9];
        float[] outR = new float[9];
        // inR receives the rotation matrix from the latest smoothed gravity and field vectors, and
        // getOrientation reads azimuth, pitch and roll from it in radians.
        SensorManager.getRotationMatrix(inR, outR, aValues, mValues);
        SensorManager.getOrientation(inR, values);
        // Azimuth arrives in -180..180 degrees; adding 360 and taking mod 360 maps it onto 0..360,
        // so -90 becomes 270 and 45 stays 45.
        values[0] = (float) ((Math.toDegrees(values[0]) + 360) % 360);
        values[1] = (float) Math.toDegrees(values[1]);
        values[2] = (float) Math.toDegrees(values[2]);
        return values;
    }

    /**
     * Function to compare the qibla angel with the calculated bearing angel of the device
     *
     * @param orientationAngel the bearing angel of the device
     */
    private void compareDirection(float orientationAngel) {
        /*check if we found the qibla Direction or not*/
        double diff = ((orientationAngel - mQAngle) % 360 + 360) % 360;
        // diff is how far the heading lies clockwise of mQAngle, folded into 0..360; the min takes
        // the shorter way round. Example: heading 3, mQAngle 358 gives ((3 - 358) % 360 + 360) %
        // 360 = 5, inside the 5-degree window.
        if (Math.min(diff, 360 - diff) <= 5) {
            // foundDirection runs only on entering the window, so the path animation starts once,
            // not on every reading.
            if (!found) {
                foundDirection();
            }
        } else {
            found = false;
            avoidDirection();
        }
    }

    private void foundDirection() {
        found = true;
        pathView.setVisibility(View.VISIBLE);
        compassView.setShowText(false);
        pathView.getPathAnimator().start();
    }

    private double getDirection(double userLat, double userLng, double destLat, double destLng) {
        // Passes user longitude minus destination longitude; since sine is odd, calcQiblaAngel's
        // negation turns the result into the bearing from the user to the destination. Example:
        // both on the equator, user at 0 and destination at 90 east, gives atan2(-1, 0) = -90,
        // negated to 90, due east.
        return Math.toDegrees(getDirectionRad(Math.toRadians(userLat), Math.toRadians(destLat), Math.toRadians(userLng - destLng)));
    }

    /**
     * Great-circle bearing between two points, all arguments in radians
     */
    private double getDirectionRad(double userLat, double destLat, double deltaDestUserLongRad) {
        return Math.atan2(
                Math.sin(deltaDestUserLongRad),
                Math.cos(userLat) * Math.tan(destLat) - Math.sin(userLat) * Math.cos(deltaDestUserLongRad)
        );
    }

    static Unit dismissActivity(Activity activity) {
        activity.onBackPressed();
        return null;
    }

    /**
     * Show an alert asking for the location permission
     */
    private void showLocationProviderAlert(boolean isNeverAskAgainSelected) {

        if (getActivity() != null) {
            AlertDialog.Builder locationAlertBulder = new AlertDialog.Builder(getActivity());
            locationAlertBulder.setMessage(getString(R.string.locationPermission))
                    .setCancelable(false)
                    .setNegativeButton(getString(R.string.no),
                            (dialog, id) -> getActivity().onBackPressed()
                    )
                    .setPositiveButton(getString(R.string.ok),
                            (dialog, id) -> {
                                // After a never-ask-again denial the permission can only be
                                // granted from the app's settings, so OK opens them instead of
                                // asking again.
                                if (isNeverAskAgainSelected) {
                                    locationController.showAppSettings(null,this);
                                } else {
                                    locationController.start(this);
                                }
                            }
                    );

            // An exception from show is printed, not thrown, so a failed dialog does not crash the
            // fragment.
            try {
                locationAlertBulder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Smooths in place: each element becomes 0.8 of its old value plus 0.2 of the new one, so
     * starting at 0, two readings of 10 give 2 and then 3.6. A null output returns the input.
     */
    private float[] lowPass(float[] input, float[] output) {
        if (output == null) return input;
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] * ALPHA + input[i] * (1.0f - ALPHA);
        }
        return output;
    }

    private void updateOrientation(float[] values) {

        // The azimuth is cut to whole degrees for the Qibla check, while CompassView gets the
        // unrounded value.
        compareDirection((int) values[0]);

        if (compassView != null) {
            compassView.setBearing(values[0]);
            compassView.setPitch(values[1]);
            compassView.setRoll(values[2]);
            compassView.invalidate();
        }
    }

    @Override
    protected void setupSensors() {
        // With no attached activity nothing is set up; both sensors then stay null, and onResume
        // registers no listeners.
        if (getActivity() != null) {
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            pathView.useNaturalColors();
            pathView.setFillAfter(true);

            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            // Both sensors are required; if either is missing, a dialog that cannot be cancelled
            // shows the error and its button backs out of the screen.
            if (accelerometer == null || magnetometer == null) {
                //there is no accelerometer or magnetometer
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage(getString(R.string.compassError)).
                        setIcon(R.drawable.ic_qibla_compass_dark).
                        setCancelable(false).
                        setPositiveButton(R.string.close,

                                (dialog, id) -> {
                                    getActivity().onBackPressed();
                                    //close the dialog box
                                    dialog.cancel();
                                });

                //show the alert to the user
                alertDialogBuilder.show();
            } else {

                // The callbacks route a fix to handleLocationFound, a denial to the retry alert, a
                // permanent denial to the settings alert, and a cancelled request to
                // dismissActivity.
                locationController.init(getActivity());
                locationController.start(this);
                locationController.setLocationFoundListener(location -> handleLocationFound(location));
                locationController.setOnDeny(this::showPermissionDeniedAlert);
                locationController.setOnDenyForever(this::showPermissionDeniedForeverAlert);
                locationController.setOnLocationRequestCancelled(CompassFragment::dismissActivity);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity() != null) {
            this.locationController.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onPause() {
        super.onPause();

        // A failure here, such as sensorManager never set because setupSensors ran detached, is
        // logged rather than thrown, and location updates still stop.
        try {
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            Timber.e(e);
        }
        //stop location updates
        locationController.onStop();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (getActivity() != null) {
            this.locationController.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // for the system's orientation sensor registered listeners
        if (accelerometer != null && magnetometer != null) {
            // Registered here and removed in onPause, so readings arrive only while the fragment
            // is resumed.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }

        // A latitude of exactly 0 counts as nothing saved; otherwise the stored position gives a
        // Qibla angle before a fresh fix arrives.
        if (PreferencesManager.get().getCompassLat() != 0) {
            Location location = new Location("custom");
            location.setLatitude(PreferencesManager.get().getCompassLat());
            location.setLongitude(PreferencesManager.get().getCompassLng());
            calcQiblaAngel(location);
        }

        locationController.startLocationUpdate(requireActivity());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Each sensor is smoothed on its own; the clone keeps the stored array from being the
            // event's values array if lowPass returns its input.
            aValues = lowPass(event.values.clone(), aValues);
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mValues = lowPass(event.values.clone(), mValues);
        }
        // Every event from either sensor recomputes orientation, pairing its new values with the
        // other sensor's last smoothed ones.
        if (aValues != null && mValues != null) {
            float[] values = calculateOrientation();
            updateOrientation(values);
        }

        // The mean covers all events from both sensors over the fragment's life; sizeAccuracy is a
        // float, so the division is not truncated.
        sizeAccuracy++;
        sumAccuracy += event.accuracy;
        // Event accuracy runs from 0 (unreliable) to 3 (high), so after more than 100 events a
        // mean under 2.1 means mostly medium or worse readings. For example, 101 events summing to
        // 202 give 2.0 and open the dialog.
        if (sizeAccuracy > 100) {
            if (sumAccuracy / sizeAccuracy < 2.1 && getActivity() != null && !compassDialog.isAdded() && !showCompassCalibration) {
                compassDialog.show(getChildFragmentManager(), "compass_calibration");
                showCompassCalibration = true;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compass;
    }

    public Unit handleLocationFound(Location location) {
        //calc qibla direction
        calcQiblaAngel(location);

        return null;
    }

    /**
     * On a plain denial, the alert's OK asks for permission again through
     * locationController.start.
     */
    public Unit showPermissionDeniedAlert(Activity activity) {
        showLocationProviderAlert(false);
        return null;
    }

    public Unit showPermissionDeniedForeverAlert(Activity activity) {
        showLocationProviderAlert(true);
        return null;
    }
}
