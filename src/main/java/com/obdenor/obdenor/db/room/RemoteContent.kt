/*
 * Each remote content request forwards to the injected ApiService inside a newApiWrapper block, so
 * every result comes back in whatever form that wrapper returns.
 */
package com.obdenor.obdenor.db.room

import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.newApiWrapper

class RemoteContent(private val api: ApiService) {
    suspend fun getHistoryToday() = newApiWrapper { api.getHistoryToday() }
    suspend fun getHijriDates(year: Int) = newApiWrapper { api.getHijriDates(year) }
    suspend fun getFrontContent(year: Int) = newApiWrapper { api.getFrontContent(year) }
    suspend fun getBackContent(year: Int) = newApiWrapper { api.getBackContent(year) }
    suspend fun getHijriEvents() = newApiWrapper { api.getHijriEvents() }
    suspend fun getInformation() = newApiWrapper { api.getInformation() }
    /**
     * The ApiService call takes year before districtId, the reverse of this method's parameter
     * order.
     */
    suspend fun getPrayTime(districtId: Int, year: Int) =
        newApiWrapper { api.getPrayTime(year, districtId) }
}
