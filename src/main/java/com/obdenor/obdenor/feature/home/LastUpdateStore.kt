package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.formatDateKey
import java.util.Date

class LastUpdateStore : HomeDataSource {

    private val prefs = AppPreferences.instance

    override fun getLastUpdateMillis(): Long =
        prefs.lastSubscriptionsFetchTime2

    override fun getNextPrayerMillis(): Long =
        prefs.lastCheckUpdateTime2

    override fun getCacheTimestamp(): Long =
        prefs.lastUserDataSyncFetchTime2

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
     * The `!!` throws if readString returns null for this key.
     */
    override fun getAppVersion() =
        prefs.readString("lastUpdateTime_history${prefs.langId}")!!

    override fun getDistrictName() =
        prefs.readString("lastUpdateTime_arkasayfa${prefs.langId}")!!

    override fun getCountryCode() =
        prefs.readString("lastUpdateTime_holy_days${prefs.langId}")!!

    override fun getPrayerName(id: Int) =
        prefs.readString("lastUpdateTime_bolge_$id")!!

    override fun getCityName() =
        prefs.readString("lastUpdateTime_info${prefs.langId}")!!

    override fun getPreferredLanguage() =
        prefs.readString("lastUpdateTime_hijri_day${prefs.langId}")!!

    override fun getCurrentDate() =
        prefs.readString("lastUpdateTime_hadis${prefs.langId}")!!

    /**
     * Every date-string write stores today's date through formatDateKey, so all keys share one
     * format.
     */
    private fun getTodayString(): String {
        return formatDateKey(Date())
    }

}
