package com.obdenor.obdenor.utilities

import android.location.Location

/** Distance between two coordinates on the earth's surface. */
object DistanceCalculator {
    fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lng1, lat2, lng2, result)
        return result[0]
    }
}
