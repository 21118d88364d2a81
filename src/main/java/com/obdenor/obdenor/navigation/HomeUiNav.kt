package com.obdenor.obdenor.navigation

import com.obdenor.obdenor.utilities.BreadcrumbLogger

/** Where the welcome flow goes next: a route of the outer graph, or the home screen. */
sealed class NavTarget {
    data class Navigate(val route: String?, val clearBackStack: Boolean = false) : NavTarget()

    object Home : NavTarget()

    companion object {
        const val ROUTE_INIT = "init"
        const val ROUTE_WELCOME_OPTIONS = "welcome_options"
        const val ROUTE_LOGIN = "login"
        const val ROUTE_PURCHASE = "purchase"

        /** Sign in only, or the choice of sign in, register and subscribe. */
        fun navigateAuth(loginOnly: Boolean = true): NavTarget =
            Navigate(if (loginOnly) ROUTE_LOGIN else ROUTE_WELCOME_OPTIONS)

        fun navigateNext(): NavTarget = Navigate(ROUTE_PURCHASE)

        fun navigateMain(): NavTarget = Home
    }
}

typealias NavAction = NavTarget

object ScreenTracker {
    fun trackScreen(route: String?) {
        route?.let { BreadcrumbLogger.logScreen(it) }
    }
}
