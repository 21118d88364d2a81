/*
 * Joins the network and local stores for the district list. Suspend methods run ApiService calls
 * inside apiWrapper, while the rest read and write districts and pray times through the daos on
 * DatabaseHolder.
 */
package com.obdenor.obdenor.feature.location.list

import app.dao.DatabaseHolder
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.SearchDistrictReq
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.model.PraytimeDistrictEntities
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import com.obdenor.obdenor.utilities.DateUtils

class LocationRepositoryImpl(
    private val api: ApiService,
    private val analytics: AnalyticsTracker
) {

    /**
     * The id is passed as the lang key of the count query.
     */
    fun hasPrayTimesOn(id: Int, date: String): Boolean =
        DatabaseHolder.prayTimeDao.countByLangAndDate(id, date) > 0

    fun deletePrayTimes(id: Int) = DatabaseHolder.prayTimeDao.deleteByLang(id)

    /**
     * Requests the whole current year's times for the district.
     */
    suspend fun fetchTimesByDistrictSuspend(districtId: Int) = apiWrapper {
        api.getPrayTimes(DateUtils.currentYear(), districtId)
    }

    suspend fun searchDistrict(q: String) = apiWrapper {
        api.searchDistrict(SearchDistrictReq(search = q))
    }

    /**
     * Only this lookup is moved to the IO dispatcher; the non-suspend methods call the daos on the
     * caller's thread.
     */
    suspend fun hasDistrict(districtId: Int): Boolean = withIoDispatcher {
        DatabaseHolder.districtDao.countById(districtId) > 0
    }

    fun insertDistrict(district: District) = DatabaseHolder.districtDao.insert(district)

    /**
     * Clears the flag on each row from getDefaults before updating the new one, then records its
     * id as the location_last user property. The district is updated, not inserted.
     */
    fun setDefaultDistrict(district: District) {
        district.isDefault = true
        val oldDefaults = DatabaseHolder.districtDao.getDefaults()
        for (i in oldDefaults) {
            i.isDefault = false
            DatabaseHolder.districtDao.update(i)
        }
        DatabaseHolder.districtDao.update(district)
        analytics.setUserProperty("location_last", district.id.toString())
    }

    suspend fun fetchTimesByLocation(lat: Double, lng: Double) = apiWrapper {
        api.getPrayTimesByLocation(SearchDistrictReq(lat = lat, lng = lng))
    }

    fun saveDistrictEntities(data: PraytimeDistrictEntities) {
        // A null district throws here before anything is written.
        DatabaseHolder.districtDao.insert(data.district!!)
        DatabaseHolder.prayTimeDao.insertAll(data.prayTimeList)
    }

    fun removeDistrictById(id: Int) = DatabaseHolder.districtDao.deleteById(id)

    fun insertPrayTimes(times: List<PrayTime>) = DatabaseHolder.prayTimeDao.insertAll(times)
}
