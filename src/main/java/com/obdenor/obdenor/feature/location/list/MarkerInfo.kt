/*
 * Holds one map marker's position and title, passed to showMarker.
 */
package com.obdenor.obdenor.feature.location.list

data class MarkerInfo(val lat: Double, val lng: Double, val title: String)
