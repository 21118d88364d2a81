/*
 * Turns accelerometer events into shake callbacks. Each event's three axis values are scaled by
 * standard gravity and combined into one magnitude, and the listener is called whenever it passes
 * a fixed threshold. Events are ignored while no listener is set.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

	private var listener: OnShakeListener? = null

	interface OnShakeListener {
		fun onShake()
	}

	fun setListener(listener: OnShakeListener?) {
		this.listener = listener
	}

	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
		// do nothing
	}

	override fun onSensorChanged(event: SensorEvent) {
		listener?.let {
			val aX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
			val aY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
			val aZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

			// At rest this is about 1. A reading of (20, 10, 5) m/s² gives about 2.34, just over
			// the threshold.
			val gForce = sqrt(aX * aX + aY * aY + aZ * aZ)
			if (gForce > SHAKE_FORCE) it.onShake()
		}
	}

	companion object {
		private const val SHAKE_FORCE = 2.3
	}
}
