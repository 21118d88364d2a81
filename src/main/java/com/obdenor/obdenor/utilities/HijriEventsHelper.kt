/*
 * Caches HijriDay entries as JSON in preferences under a key built from the current year and the
 * language id, and finds the entry for a given Hijri date. writeHijriDays stores a list,
 * shouldFetchHijriDays reports whether that key holds nothing, fromLocal parses it back, and
 * findToday2 matches its month and day.
 */
package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.mvp.model.Hijri
import com.obdenor.obdenor.mvp.model.HijriDay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object HijriEventsHelper {
    private val pref = PrefWrapper.get
    private val currentYear = CONSTANT.currentYear.toString()
    private val gson = Gson()

    @JvmStatic
    fun findToday2(list: List<HijriDay>, hijri: Hijri): HijriDay? {
        var day: HijriDay? = null
        try {
            val hijriDate = hijri.hijriDate
            if (hijriDate.isNullOrEmpty()) return null
            // A date such as 1445-09-27 gives month 9 and day 27 after toInt; a short or
            // non-numeric string throws, is swallowed, and yields null.
            val split = hijriDate.split("-").toTypedArray()
            val hijriMonth = split[1]
            val hijriDay = split[2]
            day =
                list.firstOrNull { it.ay == hijriMonth.toInt() && it.gun == hijriDay.toInt() }
        } catch (ignored: Exception) {
        }
        return day
    }

    private fun lang(): Int {
        return pref.langId()
    }

    @JvmStatic
    fun prefKey(): String {
        return "KEY_HIJRI_DAYS$currentYear${lang()}"
    }

    @JvmStatic
    fun shouldFetchHijriDays(): Boolean {
        return pref.getString(prefKey()).isNullOrEmpty()
    }

    @JvmStatic
    fun writeHijriDays(items: List<*>) {
        if (!items.isEmpty() && items[0] is HijriDay) {
            try {
                val json = Gson().toJson(items)
                pref.setString(prefKey(), json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs even when nothing was stored, so an empty or non-HijriDay list still records the
        // update.
        UpdateManager.setLastUpdateHijriDay()
    }


    fun fromLocal(): List<HijriDay> {
        return try {
            val itemType = object : TypeToken<List<HijriDay?>?>() {}.type
            gson.fromJson(pref.getString(prefKey()), itemType)
        } catch (e: Exception) {
            emptyList()
        }

    }
}
