/*
 * Starts a foreground service and defers a stop requested while it is still starting until the
 * service reports creation, when it stops itself.
 */
package com.obdenor.obdenor.service

import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Helper for starting foreground service with proper temporize finish
 */

class ForegroundServiceLauncher(private val serviceClass: Class<out Service>) {
    private var isStarting: Boolean = false
    private var shouldStop: Boolean = false

    @Synchronized
    fun onServiceCreated(service: Service): Boolean {
        this.isStarting = false
        // A stop arrived between startService and creation; the service stops itself and true is
        // returned, otherwise false.
        if (shouldStop) {
            shouldStop = false
            service.stopSelf()
            return true
        }
        return shouldStop
    }

    @Synchronized
    fun startService(context: Context, block: Intent.() -> Unit = {}) {
        isStarting = true
        shouldStop = false

        val intent = Intent(context, serviceClass)
        block(intent)
        ContextCompat.startForegroundService(context, intent)
    }

    @Synchronized
    fun stopService(context: Context) {
        // Stopping now could race the pending start, so the request is only recorded.
        if (isStarting) {
            shouldStop = true
        } else {
            context.stopService(Intent(context, serviceClass))
        }
    }


}
