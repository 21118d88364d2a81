/*
 * Records and reads last-update timestamps in PrefWrapper storage, using the current time as a
 * string from UpdateManager. Each content kind uses its own key, with the language id appended, so
 * each language keeps its own timestamp. Prayer-time keys carry the district id instead. The
 * last-check time is kept separately as epoch milliseconds.
 */
package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.utilities.UpdateManager

class CheckUpdatePrefImpl : CheckUpdatePref {

    private val pref = PrefWrapper.get

    /**
     * Every setter stamps through this helper, so all string timestamps share UpdateManager's
     * format.
     */
    private fun now(): String {
        return UpdateManager.getCurrentTimeAsString()
    }

    override val lastCheckUpdateTime: Long
        get() = pref.lastCheckUpdateTime

    override fun prayTimeLastUpdate(districtId: Int): String {
        // The read goes through UpdateManager rather than directly through pref, although the
        // matching setter writes the key itself.
        return UpdateManager.getLastUpdatePrayTime(districtId)
    }

    override fun setPrayTimeLastUpdate(districtId: Int) {
        // For example, district 42 is stored under lastUpdateTime_bolge_42, with no language
        // suffix.
        pref.setString("lastUpdateTime_bolge_${districtId}", now())
    }

    override fun setFrontContentLastUpdate() {
        // With a language id of 1, the key becomes lastUpdateTime_hadis1, so changing the language
        // reads a different, possibly unset, timestamp.
        pref.setString("lastUpdateTime_hadis" + pref.langId(), now())
    }

    override fun setBackContentLastUpdate() {
        pref.setString("lastUpdateTime_arkasayfa" + pref.langId(), now())
    }

    override fun setInformationLastUpdate() {
        pref.setString("lastUpdateTime_info" + pref.langId(), now())
    }

    override fun setHistoryTodayLastUpdate() {
        pref.setString("lastUpdateTime_history" + pref.langId(), now())
    }

    override fun setHijriEventLastUpdate() {
        pref.setString("lastUpdateTime_hijri_day" + pref.langId(), now())
    }

    override fun frontContentLastUpdate(): String {
        // If getString returns null for this key, the !! throws a NullPointerException instead of
        // returning a value.
        return pref.getString("lastUpdateTime_hadis" + pref.langId())!!
    }

    override fun backContentLastUpdate(): String {
        return pref.getString("lastUpdateTime_arkasayfa" + pref.langId())!!
    }

    override fun informationLastUpdate(): String {
        return pref.getString("lastUpdateTime_info" + pref.langId())!!
    }

    override fun historyTodayLastUpdate(): String {
        return pref.getString("lastUpdateTime_history" + pref.langId())!!
    }

    override fun hijriEventLastUpdate(): String {
        return pref.getString("lastUpdateTime_hijri_day" + pref.langId())!!
    }

    override fun setLastCheckUpdateTime() {
        // Stored as epoch milliseconds, unlike the string timestamps above.
        pref.lastCheckUpdateTime = System.currentTimeMillis()
    }
}
