/*
 * Declares the location state a caller reads and writes: the last fetch time and interval, the
 * auto-location flag and the last coordinates. It also resolves a district from the local database
 * or from the remote API.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.model.network.ApiResponse
import com.obdenor.obdenor.mvp.model.District
import com.obdenor.obdenor.mvp.model.DistrictWrapper

/**
 * Contract for location and district operations.
 */
interface MainRepository {

    fun getLastLocationFetchTime(): Long
    fun saveLastLocationFetchTime()
    fun getLocationFetchInterval(): Int
    fun autoLocation(): Boolean
    fun setAutoLocation(autoLocation: Boolean)
    fun locationAvailable(): Boolean
    fun getLastLocation(): Pair<Double, Double>
    fun saveLastLocation(lat: Double, lng: Double)

    suspend fun getCurrentDistrict(): District?
    fun getDistrictCount(): Int
    fun findNearestInDb(lat: Double, lng: Double): DistrictWrapper

    /**
     * Both the list and its items may be null, so callers have to check both.
     */
    suspend fun fetchDistrictByLocation(lat: Double, lng: Double): ApiResponse<List<District?>?>
}
