/*
 * Caches a list of Hijri day entries as Gson JSON in AppPreferences and looks entries up by month
 * and day. The preference key joins a fixed prefix, the year read once at construction and the
 * langId current at each call, so isLoaded, fillDays and loadDays all work on one entry. fillDays
 * must have stored a list before getHijriDay can find anything.
 */
package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HijriDay
import com.obdenor.obdenor.common.pref.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Hicri günler listesini dil bazlı önbelleğe yazar ve okur.
 */
class HijriDayCache(
    private val preferences: AppPreferences,
    private val gson: Gson
) : HijriDayProvider {

    private val cacheKey = DateUtils.currentYear().toString()

    private val langId: Int
        get() = preferences.langId

    private fun buildDaysKey(): String {
        return "KEY_HIJRI_DAYS$cacheKey$langId"
    }

    override fun isLoaded(): Boolean =
        !preferences.getString(buildDaysKey()).isNullOrEmpty()

    override fun fillDays(lang: Int, items: List<HijriDay?>) {
        if (items.isEmpty()) return
        // An empty list or a null first element leaves the stored value unchanged.
        if (items[0] !is HijriDay) return

        items.map { it as HijriDay }.forEach { it.langId = lang }
        try {
            val json = gson.toJson(items)
            val key = buildDaysKey()
            preferences.writeString(key, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getHijriDay(hijri: Hijri): HijriDay? {
        return try {
            // "-" ile split et
            val hijriDate: String? = hijri.hijriDate
            if (hijriDate.isNullOrEmpty()) return null
            // For "1445-09-27" the parts give month 9 and day 27, and fewer than three parts or
            // non-numeric parts throw and yield null.
            val splitted: List<String> = hijriDate.split("-")

            val ay = splitted[1]
            val gun = splitted[2]
            val hijriDays = loadDays()
            for (hijriDay in hijriDays) {
                if (hijriDay.ay == ay.toInt() && hijriDay.gun == gun.toInt()) {
                    return hijriDay
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    fun loadDays(): List<HijriDay> {
        return try {
            // The TypeToken subclass keeps the generic List<HijriDay> type that erasure would
            // drop, so Gson builds HijriDay objects, and a parse error gives an empty list.
            val type: Type = HijriDayListType().getType()
            gson.fromJson<List<HijriDay>>(preferences.getString(buildDaysKey()), type)
        } catch (e: Exception) {
            listOf()
        }
    }

    class HijriDayListType : TypeToken<List<HijriDay>>()
}
