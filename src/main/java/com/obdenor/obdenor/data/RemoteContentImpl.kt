package com.obdenor.obdenor.data

import com.obdenor.obdenor.common.model.HolyDaysResponse
import com.obdenor.obdenor.common.model.NewApiResponse
import com.obdenor.obdenor.common.model.db.ArkaYazi
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HijriDay
import com.obdenor.obdenor.common.model.db.HistoryToday
import com.obdenor.obdenor.common.model.db.Info
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import retrofit2.Response

/**
 * Serves PrayerTimeDao from the network. Every method forwards to one ApiService call inside
 * apiWrapper and returns the Retrofit Response unchanged.
 */
class RemoteContentImpl(private val api: ApiService) : PrayerTimeDao {
    override suspend fun getHijriDates(year: Int): Response<NewApiResponse<List<Hijri>>> = apiWrapper { api.getGregorianHijri(year) }

    override suspend fun getBackContent(year: Int): Response<NewApiResponse<List<ArkaYazi>>> = apiWrapper { api.getBackContent(year) }

    override suspend fun getHolyDays(): Response<NewApiResponse<HolyDaysResponse>> = apiWrapper { api.getHolyDays() }

    override suspend fun getHistoryToday(): Response<NewApiResponse<List<HistoryToday>>> = apiWrapper { api.getTodayHistory() }

    override suspend fun getFrontContent(year: Int): Response<NewApiResponse<List<Hadis>>> = apiWrapper { api.getFrontContent(year) }

    override suspend fun getInformation(): Response<NewApiResponse<List<Info>>> = apiWrapper { api.getKnowledgeBase() }

    override suspend fun getFeaturedDays(): Response<NewApiResponse<List<HijriDay>>> = apiWrapper { api.getFeaturedDays() }

    /**
     * Parameter order differs from the API call. This takes districtId first, while getPrayTimes
     * receives year first, so swapping them inside the lambda would pass a year as the district.
     */
    override suspend fun getPrayTime(
        districtId: Int,
        year: Int
    ): Response<NewApiResponse<List<PrayTime>>> = apiWrapper { api.getPrayTimes(year, districtId) }
}
