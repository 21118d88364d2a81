/*
 * Exposes server content as suspend calls, each returning an ApiResponse: Hijri dates, yearly
 * front and back content, holy days, today's history, information entries, featured days and
 * prayer times. The calls must be made from a coroutine.
 */
package com.obdenor.obdenor.data

import com.obdenor.obdenor.common.model.HolyDaysResponse
import com.obdenor.obdenor.common.model.db.ArkaYazi
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HijriDay
import com.obdenor.obdenor.common.model.db.HistoryToday
import com.obdenor.obdenor.common.model.db.Info
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper

/**
 * Serves content from the network. Every method forwards to one ApiService call inside
 * apiWrapper.
 */
class RemoteContentImpl(private val api: ApiService) {
    /**
     * The Hijri dates for a year come from the getGregorianHijri endpoint.
     */
    suspend fun getHijriDates(year: Int): ApiResponse<List<Hijri>> = apiWrapper { api.getGregorianHijri(year) }

    suspend fun getBackContent(year: Int): ApiResponse<List<ArkaYazi>> = apiWrapper { api.getBackContent(year) }

    suspend fun getHolyDays(): ApiResponse<HolyDaysResponse> = apiWrapper { api.getHolyDays() }

    suspend fun getHistoryToday(): ApiResponse<List<HistoryToday>> = apiWrapper { api.getTodayHistory() }

    suspend fun getFrontContent(year: Int): ApiResponse<List<Hadis>> = apiWrapper { api.getFrontContent(year) }

    /**
     * Information entries come from the getKnowledgeBase endpoint.
     */
    suspend fun getInformation(): ApiResponse<List<Info>> = apiWrapper { api.getKnowledgeBase() }

    suspend fun getFeaturedDays(): ApiResponse<List<HijriDay>> = apiWrapper { api.getFeaturedDays() }

    /**
     * The parameters here are district first, but ApiService.getPrayTimes takes year first. The
     * call swaps them, so keep that order if either signature changes.
     */
    suspend fun getPrayTime(
        districtId: Int,
        year: Int
    ): ApiResponse<List<PrayTime>> = apiWrapper { api.getPrayTimes(year, districtId) }
}
