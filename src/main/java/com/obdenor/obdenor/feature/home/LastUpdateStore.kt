/*
 * Stores and reads freshness markers for home-screen content through AppPreferences. Three values
 * are epoch-millisecond timestamps kept in dedicated preference properties: the subscriptions
 * fetch, the update check and the user-data sync. The rest are today's date strings from
 * formatDateKey, saved under string keys that end in the current langId, or in the district id for
 * prayer times. Each date setter and its getter build the same key, so after langId changes, the
 * getters read a different set of keys.
 */
package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.formatDateKey
import java.util.Date

class LastUpdateStore : HomeDataSource {

    /**
     * Every method reads and writes through this one preferences object.
     */
    private val prefs = AppPreferences.get

    override fun getLastUpdateMillis(): Long =
        prefs.lastSubscriptionsFetchTime

    override fun getLastCheckUpdateTime(): Long =
        prefs.lastCheckUpdateTime

    override fun getLastUserDataSyncTime(): Long =
        prefs.lastUserDataSyncFetchTime

    override fun setHistoryTodayLastUpdate() {
        // With langId 2 the key is "lastUpdateTime_history2", so each language keeps its own date.
        prefs.writeString("lastUpdateTime_history${prefs.langId}", getTodayString())
    }

    override fun setHolyDaysLastUpdate() {
        prefs.writeString("lastUpdateTime_holy_days${prefs.langId}", getTodayString())
    }

    override fun setLastCheckUpdateTime() {
        // Stores epoch milliseconds, unlike the setters that store a formatted date string.
        prefs.lastCheckUpdateTime = System.currentTimeMillis()
    }

    override fun setBackContentLastUpdate() {
        prefs.writeString("lastUpdateTime_arkasayfa${prefs.langId}", getTodayString())
    }

    override fun setHijriDayLastUpdate() {
        prefs.writeString("lastUpdateTime_hijri_day${prefs.langId}", getTodayString())
    }

    override fun setInformationLastUpdate() {
        prefs.writeString("lastUpdateTime_info${prefs.langId}", getTodayString())
    }

    override fun setLastUserDataSyncTime() {
        prefs.lastUserDataSyncFetchTime = System.currentTimeMillis()
    }

    override fun setFrontContentLastUpdate() {
        prefs.writeString("lastUpdateTime_hadis${prefs.langId}", getTodayString())
    }

    override fun clearSponsor() {
        prefs.sponsor = ""
    }

    override fun setTheme(index: Int) {
        prefs.autoRenewSource = index
    }

    /**
     * This key ends in the district id, not langId. getPrayTimeLastUpdate reads the same key.
     */
    override fun setPrayTimeLastUpdate(districtId: Int) {
        prefs.writeString("lastUpdateTime_bolge_$districtId", getTodayString())
    }

    override fun getLangId(): Int {
        return prefs.langId
    }
    /**
     * The `!!` throws if getString returns null for this key.
     */
    override fun getHistoryTodayLastUpdate() =
        prefs.getString("lastUpdateTime_history${prefs.langId}")!!

    override fun getBackContentLastUpdate() =
        prefs.getString("lastUpdateTime_arkasayfa${prefs.langId}")!!

    override fun getHolyDaysLastUpdate() =
        prefs.getString("lastUpdateTime_holy_days${prefs.langId}")!!

    /**
     * For district 42 the key is "lastUpdateTime_bolge_42", and it is the same whatever langId is.
     */
    override fun getPrayTimeLastUpdate(districtId: Int) =
        prefs.getString("lastUpdateTime_bolge_$districtId")!!

    override fun getInformationLastUpdate() =
        prefs.getString("lastUpdateTime_info${prefs.langId}")!!

    override fun getHijriDayLastUpdate() =
        prefs.getString("lastUpdateTime_hijri_day${prefs.langId}")!!

    override fun getFrontContentLastUpdate() =
        prefs.getString("lastUpdateTime_hadis${prefs.langId}")!!

    /**
     * Every date setter goes through here, so all the date keys hold values in the one
     * formatDateKey format.
     */
    private fun getTodayString(): String {
        return formatDateKey(Date())
    }

}
