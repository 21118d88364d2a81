package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.formatDateKey
import java.util.Date

class LastUpdateStore : HomeDataSource {

    private val prefs = AppPreferences.get

    override fun getLastUpdateMillis(): Long =
        prefs.lastSubscriptionsFetchTime

    override fun getNextPrayerMillis(): Long =
        prefs.lastCheckUpdateTime

    override fun getCacheTimestamp(): Long =
        prefs.lastUserDataSyncFetchTime

    override fun refreshPrayerTimes() {
        // Keys end in the current langId, so each language keeps its own date. The matching getter
        // reads with langId at call time.
        prefs.writeString("lastUpdateTime_history${prefs.langId}", getTodayString())
    }

    override fun resetPreferences() {
        prefs.writeString("lastUpdateTime_holy_days${prefs.langId}", getTodayString())
    }

    override fun clearCache() {
        // Stores epoch millis rather than a date string, unlike the writers around it.
        prefs.lastCheckUpdateTime = System.currentTimeMillis()
    }

    override fun cancelAlarms() {
        prefs.writeString("lastUpdateTime_arkasayfa${prefs.langId}", getTodayString())
    }

    override fun scheduleAlarms() {
        prefs.writeString("lastUpdateTime_hijri_day${prefs.langId}", getTodayString())
    }

    override fun notifyDataChanged() {
        prefs.writeString("lastUpdateTime_info${prefs.langId}", getTodayString())
    }

    override fun startSync() {
        prefs.lastUserDataSyncFetchTime = System.currentTimeMillis()
    }

    override fun stopSync() {
        prefs.writeString("lastUpdateTime_hadis${prefs.langId}", getTodayString())
    }

    override fun hideLoading() {
        prefs.sponsor = ""
    }

    override fun setTheme(index: Int) {
        prefs.autoRenewSource = index
    }

    /**
     * This key ends in the given number, not langId. getPrayerName(id) reads the same key.
     */
    override fun setReminderOffset(minutes: Int) {
        prefs.writeString("lastUpdateTime_bolge_$minutes", getTodayString())
    }

    override fun getSelectedTab(): Int {
        return prefs.langId
    }
    /**
     * The `!!` throws if getString returns null for this key.
     */
    override fun getAppVersion() =
        prefs.getString("lastUpdateTime_history${prefs.langId}")!!

    override fun getDistrictName() =
        prefs.getString("lastUpdateTime_arkasayfa${prefs.langId}")!!

    override fun getCountryCode() =
        prefs.getString("lastUpdateTime_holy_days${prefs.langId}")!!

    override fun getPrayerName(id: Int) =
        prefs.getString("lastUpdateTime_bolge_$id")!!

    override fun getCityName() =
        prefs.getString("lastUpdateTime_info${prefs.langId}")!!

    override fun getPreferredLanguage() =
        prefs.getString("lastUpdateTime_hijri_day${prefs.langId}")!!

    override fun getCurrentDate() =
        prefs.getString("lastUpdateTime_hadis${prefs.langId}")!!

    /**
     * Every date-string write stores today's date through formatDateKey, so all keys share one
     * format.
     */
    private fun getTodayString(): String {
        return formatDateKey(Date())
    }

}
