/*
 * Creates the shared controller on first use and returns that same instance afterwards.
 */
package com.obdenor.obdenor.feature.location

import location.LocationController2

object LocationControllerFactory {

    private val controllerLazy = lazy { LocationController2() }

    @JvmStatic
    fun getController() = controllerLazy.value
}
