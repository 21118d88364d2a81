package com.obdenor.obdenor.common.pref

import android.content.Context
import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.common.model.HolyDaysResponse
import com.google.gson.Gson

class PrefJsonImpl(
    ctx: Context,
    val gson: Gson,
) : HolyDaysCache {

    /**
     * Stored in a separate private preferences file named "json", apart from AppPreferences.
     */
    private val preferences = ctx.getSharedPreferences("json", Context.MODE_PRIVATE)

    override fun getHolyDays(langId: Int): HolyDaysResponse? {
        // One entry per language, so each language's response is cached and replaced on its own.
        val holyDays = "holy_days_$langId"
        // A missing key reads as an empty string, which Gson parses to null.
        val json = preferences.getString(holyDays, "")
        // Parsing failures are swallowed and yield null
        return runOrNull {
            gson.fromJson(json, HolyDaysResponse::class.java)
        }
    }

    override fun saveHolyDays(holyDays: HolyDaysResponse, langId: Int) {
        putJson("holy_days_$langId", holyDays)
    }

    private fun putJson(key: String, value: Any?) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }
}
