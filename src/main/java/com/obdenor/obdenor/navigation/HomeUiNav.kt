package com.obdenor.obdenor.navigation

import com.obdenor.obdenor.utilities.BreadcrumbLogger

/** Records each screen of the outer graph in the crash breadcrumbs. */
object ScreenTracker {
    fun trackScreen(route: String?) {
        route?.let { BreadcrumbLogger.logScreen(it) }
    }
}
