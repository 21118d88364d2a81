/*
 * Keeps a stop request from being lost while a foreground service start is still pending.
 * startService marks a start in progress. If stopService arrives before the service calls
 * onServiceCreated, the stop is recorded instead of sent, and onServiceCreated then makes the
 * service stop itself. All three methods are synchronized on the launcher, so these flags change
 * together.
 */
package com.obdenor.obdenor.utilities

import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class ForegroundServiceLauncher(private val serviceClass: Class<out Service>) {
    private var isStarting = false
    private var shouldStop = false

    @Synchronized
    fun onServiceCreated(service: Service): Boolean {
        isStarting = false
        if (shouldStop) {
            shouldStop = false
            service.stopSelf()
            return true
        }
        // shouldStop is false here, so this path always returns false.
        return shouldStop
    }

    @Synchronized
    fun startService(context: Context, onBeforeStart: Intent.() -> Unit = {}) {
        isStarting = true
        shouldStop = false
        val intent = Intent(context, serviceClass).apply(onBeforeStart)
        ContextCompat.startForegroundService(context, intent)
    }

    @Synchronized
    fun stopService(context: Context) {
        // While a start is pending, the stop is deferred to onServiceCreated.
        if (isStarting) {
            shouldStop = true
        } else {
            context.stopService(Intent(context, serviceClass))
        }
    }
}
