/*
 * Keeps locally cached content and subscription state in step with the server. checkUpdate is the
 * entry point: it returns early without saved auth data, then runs up to three jobs, each
 * throttled by its own stored timestamp in HomeDataSource: the check-update call, the
 * subscriptions call, and a bookmark sync through MainReadyListener. A successful check-update
 * response flows into parseResponse. That method compares each content section's server
 * lastModified with the stored stamp, refetches and replaces stale sections, and fires
 * updateLiveData once if anything changed. Sponsor data from the subscriptions call reaches
 * observers through sponsorLiveData.
 */
package com.obdenor.obdenor.feature.home

import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.emitEvent
import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.Sponsor
import com.obdenor.obdenor.common.model.network.CheckUpdateResponse
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.main.MainReadyListener
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.TimeConstants
import logging.AppLogger
import kotlinx.coroutines.launch
import java.util.Date

class UpdateViewModel(
    private val pref: HomeDataSource,
    private val updateRepo: UpdateRepositoryImpl,
    private val remoteContent: RemoteContentImpl,
    private val localContent: LocalContent,
    private val auth: AuthDataSource,
    private val bookmarkSync: MainReadyListener,
    private val contextRepo: DeviceContext
) : BaseViewModel() {
    /**
     * One-shot event carrying the sponsor from the subscriptions call; when the response has no
     * sponsor, the stored one is cleared instead and nothing is posted.
     */
    val sponsorLiveData = SingleLiveEvent<Sponsor>()
    /**
     * Fired at most once per parseResponse run, after all sections are processed, and only if at
     * least one section was refetched and stored.
     */
    val updateLiveData = SingleLiveEvent<Unit>()

    // True when the stored timestamp is missing, lies in the future, or is older than the server's one
    private fun isOutdated(stored: String, modified: String?): Boolean {
        // A missing server stamp never marks content stale. The last clause compares the raw
        // strings lexicographically, and only when the server stamp parses; an unparseable stored
        // stamp alone already yields true.
        if (modified == null) return false
        val storedDate = DateUtils.parseDateTime(stored)
        val modifiedDate = DateUtils.parseDateTime(modified)
        val now = Date()
        return storedDate == null || storedDate > now ||
            (modifiedDate != null && stored < modified)
    }

    private fun callSubscriptionsApi() {
        callService({
            updateRepo.subscriptions()
        }, {
            // Without a sponsor in the response, the stored sponsor is cleared so an old one is
            // not shown again.
            it.sponsor?.let { sponsor -> sponsorLiveData.value = sponsor } ?: pref.clearSponsor()
            // Only the first subscription is consulted; with an empty list, its expiry and offer
            // type are passed as null.
            auth.saveAuthDataNew(
                it.token,
                it.subscriptions.firstOrNull()?.expiresAt,
                null,
                it.subscriptions.firstOrNull()?.offerType,
            )
            // An absent or empty expiry wipes the auth data just saved, so hasSavedAuthData will
            // stop checkUpdate on later calls.
            if (it.subscriptions.firstOrNull()?.expiresAt.isNullOrEmpty()) {
                auth.clearAuthData()
            }
            // Theme falls back to 0 when there is no subscription or it carries no
            // autoRenewSource.
            pref.setTheme(it.subscriptions.firstOrNull()?.autoRenewSource ?: 0)
        }, { e ->
            if (e is BaseError.Authorization) {
                // Authorization errors surface to the UI; any other failure is only logged.
                postError(e)
            } else {
                AppLogger.error(e.toString())
            }
        }, false)
    }

    fun checkUpdate() {
        // Nothing is checked for a user without saved auth data.
        if (!auth.hasSavedAuthData()) return
        // Each of the three blocks below compares elapsed milliseconds against its own stored
        // time, so one call can trigger any subset of them.
        val diff = contextRepo.currentTimeMillis - pref.lastCheckUpdateTime
        AppLogger.debug("Last check update diff %d", diff)
        // lastCheckUpdateTime is stamped in parseResponse, so only after a successful response; a
        // failed call is retried on the next checkUpdate.
        if (diff > TimeConstants.checkUpdateInterval) {
            viewModelScope.launch {
                callCheckUpdateApi()
            }
        }
        if (contextRepo.currentTimeMillis - pref.lastUpdateMillis > TimeConstants.subscriptionCheckInterval) {
            callSubscriptionsApi()
        }
        if (contextRepo.currentTimeMillis - pref.lastUserDataSyncTime > TimeConstants.syncInterval) {
            // The sync time is stamped right after onReady returns, before any sync outcome is
            // known.
            bookmarkSync.onReady()
            pref.setLastUserDataSyncTime()
        }
    }

    fun parseResponse(response: CheckUpdateResponse) {
        // Stamped first, before any section is fetched, so a failing refetch still waits a full
        // interval before the next check.
        pref.setLastCheckUpdateTime()
        val year = DateUtils.currentYear()
        val lang = pref.langId
        viewModelScope.launch {
            runOrNull {
                var isUpdated = false
                val mustUpdatePrayTimes = mutableListOf<Int>()
                // Prayer times are compared only when a district is selected; otherwise the list
                // stays empty and the loop below does nothing.
                if (localContent.getSelectedDistrict() != null) {
                    response.times?.forEach { districtUpdate ->
                        if (isOutdated(pref.getPrayTimeLastUpdate(districtUpdate.districtId), districtUpdate.lastModified)) {
                            mustUpdatePrayTimes.add(districtUpdate.districtId)
                        }
                    }
                }
                mustUpdatePrayTimes.forEach { lastId ->
                    remoteContent.getPrayTime(lastId, year).success?.let {
                        isUpdated = true
                        localContent.updatePrayTimes(it)
                        pref.setPrayTimeLastUpdate(lastId)
                    }
                }

                response.backContent?.let { backContent ->
                    if (isOutdated(pref.backContentLastUpdate, backContent.lastModified)) {
                        remoteContent.getBackContent(year).success?.let {
                            isUpdated = true
                            // Deleting the year's rows before inserting leaves one copy per
                            // language and year rather than appending duplicates.
                            localContent.deleteBackContentByYear(lang, year)
                            localContent.addBackContent(it, lang)
                            pref.setBackContentLastUpdate()
                        }
                    }
                }
                response.frontContent?.let { frontContent ->
                    if (isOutdated(pref.frontContentLastUpdate, frontContent.lastModified)) {
                        remoteContent.getFrontContent(year).success?.let {
                            isUpdated = true
                            localContent.deleteFrontContentByYear(lang, year)
                            localContent.addFrontContent(it, lang)
                            pref.setFrontContentLastUpdate()
                        }
                    }
                }
                response.historyToday?.let { historyToday ->
                    if (isOutdated(pref.historyTodayLastUpdate, historyToday.lastModified)) {
                        remoteContent.getHistoryToday().success?.let {
                            isUpdated = true
                            localContent.updateHistoryToday(lang, it)
                            pref.setHistoryTodayLastUpdate()
                        }
                    }
                }
                response.hijriEvent?.let { hijriEvent ->
                    if (isOutdated(pref.hijriDayLastUpdate, hijriEvent.lastModified)) {
                        remoteContent.getFeaturedDays().success?.let {
                            isUpdated = true
                            localContent.saveHijriEvents(lang, it)
                        }
                    }
                }
                response.information?.let { information ->
                    if (isOutdated(pref.informationLastUpdate, information.lastModified)) {
                        remoteContent.getInformation().success?.let {
                            isUpdated = true
                            localContent.updateInfo(lang, it)
                            pref.setInformationLastUpdate()
                        }
                    }
                }
                // Holy days are reconsidered only once a stamp has been stored; an empty stamp
                // skips this block entirely.
                if (pref.holyDaysLastUpdate.isNotEmpty()) {
                    response.holyDays?.let { holyDays ->
                        if (isOutdated(pref.holyDaysLastUpdate, holyDays.lastModified)) {
                            localContent.saveHolyDays(null)
                        }
                    }
                }
                if (isUpdated) {
                    emitEvent(updateLiveData)
                }
            }
        }
    }

    suspend fun callCheckUpdateApi(): BaseError? {
        // Without a selected district, an empty id is sent.
        val districtId = localContent.getSelectedDistrict()?.id?.toString().orEmpty()
        val response = updateRepo.checkUpdate(districtId, DateUtils.currentYear())
        // parseResponse launches its own coroutine, so this returns the error, null on success,
        // without waiting for the content refresh.
        response.success?.let { parseResponse(it) }
        return response.error
    }
}
