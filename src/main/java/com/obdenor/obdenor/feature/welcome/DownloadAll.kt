/*
 * Refreshes local storage from remote sources in a fixed order: front content, back content, hijri
 * dates, history today, featured days, information, holy days, and then prayer times for the
 * selected district. Each step stores data only on success, passes any error to the fail listener
 * without stopping, and then reports progress. Listeners should be set before downloadAll runs,
 * because each call reads the listener currently stored.
 */
package com.obdenor.obdenor.feature.welcome

import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl
import com.obdenor.obdenor.utilities.DateUtils
import kotlinx.coroutines.delay
import logging.AppLogger

class DownloadAll(
    private val locationRepo: LocationRepositoryImpl,
    private val remoteContent: RemoteContentImpl,
    private val localContent: LocalContent,
) {
    /**
     * This holds DateUtils.currentYear() and is what the first three remote calls receive, while
     * stored rows are tagged with langId from preferences.
     */
    private val languageId = DateUtils.currentYear()

    private var finishListener: () -> Unit = {}
    private var failListener: (BaseError) -> Unit = {}
    private var progressListener: (Pair<Int, Int>) -> Unit = {}

    /**
     * Both stay at -1 until downloadAll starts, and each run resets them to 0 of 8.
     */
    private var progress = -1
    private var total = -1

    /**
     * The counter rises before the listener is called, so the first report is 1/8.
     */
    private fun reportProgress() {
        ++progress
        AppLogger.info("Progress $progress/$total")
        progressListener(progress to total)
    }

    suspend fun downloadAll() {
        val langId = AppPreferences.get.langId
        val district = localContent.getSelectedDistrict()
        // Seven fixed steps plus the district step make 8.
        total = 8
        progress = 0

        val states = remoteContent.getFrontContent(languageId)
        states.success?.let {
            // Old rows are deleted only after a successful fetch, so a failed fetch leaves the
            // stored data in place.
            localContent.deleteAllFrontContent()
            localContent.addFrontContent(it, langId)
        }
        // An error does not abort the run, so later steps still execute and report.
        states.error?.let(failListener)
        reportProgress()

        val districts = remoteContent.getBackContent(languageId)
        districts.success?.let {
            localContent.deleteAllBackContent()
            localContent.addBackContent(it, langId)
        }
        districts.error?.let(failListener)
        reportProgress()

        val hijri = remoteContent.getHijriDates(languageId)
        hijri.success?.let {
            localContent.deleteAllHijri()
            localContent.updateHijri(it, langId)
        }
        hijri.error?.let(failListener)
        reportProgress()

        val today = remoteContent.getHistoryToday()
        today.success?.let { localContent.updateHistoryToday(langId, it) }
        today.error?.let(failListener)
        reportProgress()

        val hijriEvents = remoteContent.getFeaturedDays()
        hijriEvents.success?.let { localContent.saveHijriEvents(langId, it) }
        hijriEvents.error?.let(failListener)
        reportProgress()

        val info = remoteContent.getInformation()
        info.success?.let {
            localContent.deleteAllInfo()
            localContent.updateInfo(langId, it)
        }
        info.error?.let(failListener)
        reportProgress()

        val holyDays = remoteContent.getHolyDays()
        holyDays.success?.let { localContent.saveHolyDays(it) }
        holyDays.error?.let(failListener)
        reportProgress()

        // With no selected district this step and its report are skipped, so progress ends at 7/8.
        district?.let { d ->
            locationRepo.fetchTimesByDistrictSuspend(d.id).also { districtResponse ->
                districtResponse.error?.let { failListener(it) }
                // With an empty list no stored times are deleted, but insertPrayTimes still runs.
                districtResponse.success?.let { t ->
                    t.firstOrNull()?.let { locationRepo.deletePrayTimes(it.bolgeId) }
                    // Stored rows are deleted by the first entry's bolgeId before the new list is
                    // inserted.
                    locationRepo.insertPrayTimes(t)
                }
            }

            reportProgress()
        }

        // Waits 100 ms before calling finishListener.
        delay(100)
        finishListener()
    }

    /**
     * Each setter replaces the earlier listener, and the defaults do nothing.
     */
    fun setFailListener(listener: (BaseError) -> Unit) {
        failListener = listener
    }

    fun setFinishListener(listener: () -> Unit) {
        finishListener = listener
    }

    fun setProgressListener(listener: (Pair<Int, Int>) -> Unit) {
        progressListener = listener
    }
}
