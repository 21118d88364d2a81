/*
 * For one yyyy-MM-dd day string, checks each kind of local content in turn and requests the whole
 * year from the remote source only when that day is missing. Each successful result is stored and
 * then stamped in UpdateManager. A response whose success is null skips that kind, and the other
 * kinds are still checked.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.db.room.LocalContent
import com.obdenor.obdenor.db.room.RemoteContent
import com.obdenor.obdenor.ext.currentYear
import com.obdenor.obdenor.utilities.HijriEventsHelper
import com.obdenor.obdenor.utilities.UpdateManager

/**
 * Checks which content types are missing for a given day and fetches them
 * from the remote API, then persists them to the local database.
 */
open class DayDownloadUseCase(
    private val remote: RemoteContent,
    private val localContent: LocalContent
) {

    suspend fun fetchDataIfNeeded(lang: Int, day: String) {
        if (day.isEmpty()) return

        // The year comes from the first four characters, so "2024-03-15" gives 2024; a non-numeric
        // prefix falls back to currentYear().
        val year = day.substring(0, 4).toIntOrNull() ?: currentYear()

        if (!localContent.hasFrontContent(lang, day)) {
            remote.getFrontContent(lang, year).success?.let {
                localContent.addFrontContent(it, lang)
                UpdateManager.setLastUpdateHadis()
            }
        }

        if (!localContent.hasBackContent(lang, day)) {
            remote.getBackContent(lang, year).success?.let {
                localContent.addBackContent(it, lang)
                UpdateManager.setLastUpdateArkaSayfa()
            }
        }

        // Prayer times are not split by language, and they need a saved default district; with
        // none, this step does nothing.
        if (!localContent.hasPrayTime(day)) {
            localContent.defaultDistrict()?.id?.let { districtId ->
                remote.getPrayTime(districtId, year).success?.let {
                    localContent.updatePrayTimeList(it)
                    UpdateManager.setLastUpdatePrayTime(districtId)
                }
            }
        }

        if (!localContent.hasHijriDates(lang, day)) {
            remote.getHijriDates(lang, year).success?.let {
                localContent.updateHijri(it, lang)
            }
        }

        // "2024-03-15" splits into month 3 and day 15, so the history check ignores year and
        // language.
        val (month, dayOfMonth) = day.split("-").let { Pair(it[1].toInt(), it[2].toInt()) }
        if (!localContent.hasHistoryToday(month, dayOfMonth)) {
            remote.getHistoryToday().success?.let {
                localContent.updateHistoryToday(it)
                UpdateManager.setLastUpdateHistoryToday()
            }
        }

        // Hijri events depend only on HijriEventsHelper, not on any check for this day.
        if (!HijriEventsHelper.shouldFetchHijriDays()) return

        remote.getHijriEvents(lang, year).success?.let {
            HijriEventsHelper.writeHijriDays(it)
            UpdateManager.setLastUpdateHijriDay()
        }
    }
}
