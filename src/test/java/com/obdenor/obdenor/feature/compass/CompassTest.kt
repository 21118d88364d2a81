/*
 * Signs in, turns location on and registers shadow accelerometer and magnetometer sensors. It then
 * opens the compass from MainActivity, feeds it a location fix and sensor readings, and checks the
 * degree text, one pixel of the drawn compass and the calibration figure. The sensors are added
 * before MainActivity launches, so they exist when the screen looks them up. Readings reach the
 * screen only through the shadow sensor manager's listeners.
 */
package com.obdenor.obdenor.feature.compass

import com.obdenor.obdenor.AppTest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.location.deliverFix
import com.obdenor.obdenor.feature.location.enableLocation
import com.obdenor.obdenor.feature.location.openedLocationSettings
import com.obdenor.obdenor.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import javax.imageio.ImageIO

class CompassTest : AppTest() {

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun qiblaBearingFromTheDrawer() {
        signIn()
        enableLocation()
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { sensors.addSensor(it) }
        val main = launch(MainActivity::class.java).get()
        main.findViewById<android.view.View>(2004).performClick()
        idle()
        // enableLocation ran before launch, so the screen must not send the user to the location
        // settings.
        assertFalse(openedLocationSettings())
        deliverFix(41.0186, 28.9497)
        idle()
        // The degree text depends on the fix alone; it is checked before any sensor reading
        // arrives.
        assertEquals("151.5°", main.findViewById<TextView>(R.id.tvDegree).text.toString())
        // Lying flat, its top pointing east: the guide draws the turn left to the Qibla as a red wedge.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        // Over 100 readings of low accuracy offer calibration, with a figure of a size the dialog shows.
        repeat(101) {
            // Accuracy 0 is SensorManager's unreliable level; 101 such readings take the count
            // past the 100 the comment above names.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, floatArrayOf(20f, 0f, -40f)).setAccuracy(0).build())
        }
        idle()
        val compass = main.findViewById<View>(R.id.flCompass)
        val drawn = Bitmap.createBitmap(compass.width, compass.height, Bitmap.Config.ARGB_8888).also { compass.draw(Canvas(it)) }
        // The pixel a quarter across and halfway down lies left of the centre, where the red wedge
        // for a left turn is expected.
        assertEquals(Color.RED, drawn.getPixel(compass.width / 4, compass.height / 2))
        // The dialog's WebView loaded the figure from the app's assets; the part after
        // android_asset/ is the asset path, opened here to read the image size.
        val figure = shadowOf(ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webViewCompassCalibration)).lastLoadedUrl
        val image = ImageIO.read(main.assets.open(figure.substringAfter("android_asset/")))
        assertTrue(image.width >= 100 && image.height >= 100)
    }
}
