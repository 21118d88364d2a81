/*
 * Serves the current year's Hijri day list as an Observable, fetching from HijriApiService when
 * nothing is cached under the year-and-language preference key and otherwise decoding the cached
 * JSON. writeHijriDays stores fetched results under that same key, so later calls read locally.
 */
package com.obdenor.obdenor.mvp.presenter

import com.obdenor.obdenor.api.HijriApiService
import com.obdenor.obdenor.mvp.model.Hijri
import com.obdenor.obdenor.mvp.model.HijriDay
import com.obdenor.obdenor.utilities.CONSTANT
import com.obdenor.obdenor.utilities.PreferencesManager
import com.obdenor.obdenor.utilities.UpdateManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

object HijriDaysHelper {

    private val pref = PreferencesManager.get()
    /**
     * Fixed when the object is first used, so keys keep that year for the life of the process.
     */
    private val currentYear: String = CONSTANT.getCurrentYear().toString()
    private val gson = Gson()

    @JvmStatic
    fun getHijriDayObservable(service: HijriApiService): Observable<List<HijriDay>> =
        if (shouldFetchHijriDays()) fromApi(service) else fromLocal()

    @JvmStatic
    fun shouldFetchHijriDays(): Boolean {
        val hijriDays: String? = pref.getString(prefKey(), "")
        // A missing or empty stored string both count as not cached.
        return hijriDays == null || hijriDays.isEmpty()
    }

    @JvmStatic
    fun fromApi(service: HijriApiService): Observable<List<HijriDay>> {
        return service.getHijriDays(CONSTANT.getHeaderMap(), lang(), CONSTANT.getCurrentYear().toString())
    }

    @JvmStatic
    fun fromLocal(): Observable<List<HijriDay>> {
        val response: List<HijriDay> = try {
            val type = object : TypeToken<List<HijriDay>>() {

            }.type
            gson.fromJson(pref.getString(prefKey()), type)
        } catch (e: Exception) {
            listOf()
        }
        return Observable.just(response)
    }

    @JvmStatic
    fun writeHijriDays(items: List<Any>) {
        // Only lists whose first element is a HijriDay are stored, but the last-update time is
        // recorded in every case.
        if (items.isNotEmpty() && items[0] is HijriDay) {
            try {
                val json = Gson().toJson(items)
                pref.putString("KEY_HIJRI_DAYS$currentYear${lang()}", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        UpdateManager.setLastUpdateHijriDay(UpdateManager.getCurrentTimeAsString())
    }

    private fun lang(): Int {
        return pref.lang
    }

    @JvmStatic
    fun prefKey(): String = "KEY_HIJRI_DAYS$currentYear${lang()}"

    @JvmStatic
    fun findToday(list: List<HijriDay>, hijri: Hijri): HijriDay? {
        return try {
            // hicri_tarih is read as year-month-day, e.g. "1445-09-12" gives month 9 and day 12; a
            // malformed date gives null.
            val split = hijri.hicri_tarih.split("-")
            val month = split[1]
            val day = split[2]
            list.firstOrNull { it.ay == month.toInt() && it.gun == day.toInt() }
        } catch (ex: Exception) {
            null
        }
    }
}
