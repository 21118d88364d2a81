package com.obdenor.obdenor.utilities

import android.content.Context
import android.view.WindowManager
import com.obdenor.obdenor.FaziletApplication

object AppSetup {

    /**
     * Caps the font scale at 1.0 for the running Application, as the older Application did: larger
     * system text sizes are ignored, smaller ones kept.
     */
    fun initialize() {
        val app = FaziletApplication.getInstance()
        val configuration = app.resources.configuration
        try {
            if (configuration.fontScale > 1.0f) {
                configuration.fontScale = 1.0f
                val metrics = app.resources.displayMetrics
                (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
                metrics.scaledDensity = configuration.fontScale * metrics.density
                app.baseContext.resources.updateConfiguration(configuration, metrics)
            }
        } catch (e: Exception) {
            CrashUtils.logException(e)
        }
    }
}
