/*
 * Fills the local store with each dataset a given day needs, fetching from the remote source only
 * what is missing locally. Each nested step checks local storage, requests the year's data on a
 * miss, and saves it only when the remote result's success value is non-null. Most steps also
 * record a last-update time through the HomeDataSource preference. The steps run one after another
 * in a fixed order.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.feature.home.HomeDataSource

class DayDownloadUseCaseImpl(
    private val remote: RemoteContentImpl,
    private val localContent: LocalContent,
    private val checkUpdatePref: HomeDataSource
) {

    suspend fun fetchDataIfNeeded(langId: Int, date: String) {
        // An empty date ends the call before any lookup or fetch.
        if (date.isEmpty()) return

        // Assumes a yyyy-MM-dd date; falls back to the current year
        val year = date.substring(0, 4).toIntOrNull() ?: DateUtils.currentYear()

        suspend fun fetchFrontContent(langId: Int, date: String) {
            if (!localContent.hasFrontContent(langId, date)) {
                val frontContent = remote.getFrontContent(year = year).success
                // A null success value skips both the save and the timestamp, so a later call
                // checks again and refetches.
                if (frontContent != null) {
                    localContent.addFrontContent(frontContent, langId)
                    checkUpdatePref.setFrontContentLastUpdate()
                }
            }
        }

        suspend fun fetchBackContent(langId: Int, date: String) {
            if (!localContent.hasBackContent(langId, date)) {
                val backContent = remote.getBackContent(year = year).success
                if (backContent != null) {
                    localContent.addBackContent(backContent, langId)
                    checkUpdatePref.setBackContentLastUpdate()
                }
            }
        }

        suspend fun fetchPrayerTime() {
            if (!localContent.hasPrayTime(date)) {
                // With no selected district, prayer times are neither fetched nor timestamped; the
                // district id keys both the request and the recorded update.
                val districtId = localContent.getSelectedDistrict()?.id

                if (districtId != null) {
                    val times = remote.getPrayTime(districtId, year = year).success
                    if (times != null) {
                        localContent.updatePrayTimes(times)
                        checkUpdatePref.setPrayTimeLastUpdate(districtId)
                    }
                }
            }
        }

        // Unlike the other steps, this one and fetchHijriEvents record no last-update time.
        suspend fun fetchHijri() {
            if (!localContent.hasHijriDates(langId, date)) {
                val dates = remote.getHijriDates(year = year).success
                if (dates != null) {
                    localContent.updateHijri(dates, langId)
                }
            }
        }

        suspend fun fetchHistoryToday(langId: Int, date: String) {
            // Expects yyyy-MM-dd, so "2024-03-07" gives month 3 and day 7; a date with fewer than
            // three parts or non-numeric parts throws here and aborts the remaining step.
            val dateParts = date.split("-")
            val month = dateParts[1].toInt()
            val day = dateParts[2].toInt()

            if (!localContent.hasHistoryToday(langId, month, day)) {
                // The request carries no date; the local check alone is keyed by month and day.
                val historyList = remote.getHistoryToday().success
                if (historyList != null) {
                    localContent.updateHistoryToday(langId, historyList)
                    checkUpdatePref.setHistoryTodayLastUpdate()
                }
            }
        }

        suspend fun fetchHijriEvents(langId: Int) {
            // The presence check ignores langId and date, so events are fetched only while none
            // are stored.
            if (!localContent.hasHijriEvents()) {
                val events = remote.getFeaturedDays().success
                if (events != null) {
                    localContent.saveHijriEvents(langId, events)
                }
            }
        }

        fetchFrontContent(langId, date)
        fetchBackContent(langId, date)
        fetchPrayerTime()
        fetchHijri()
        fetchHistoryToday(langId, date)
        fetchHijriEvents(langId)
    }
}
