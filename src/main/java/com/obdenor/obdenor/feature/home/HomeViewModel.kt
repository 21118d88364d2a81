/*
 * Loads one day's content from local storage and publishes it to the home screen through LiveData:
 * date detail, front text in two languages, prayer time columns and a next-time countdown.
 * loadDailyData is the entry point: it reads DayContent on the IO dispatcher through
 * getDayContent, can add a bayram line, and hands the prayer times to updateTimes. The field
 * currentDay is shared by loads, countdown reloads and bookmark toggles, which all act on the
 * latest requested day. downloadMissingData fetches a day and then reloads it.
 */
package com.obdenor.obdenor.feature.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.common.ext.setFalse
import com.obdenor.obdenor.common.ext.setTrue
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.NextTime
import com.obdenor.obdenor.common.model.SingleTime
import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.common.model.VisibleTimes
import com.obdenor.obdenor.common.model.db.ArkaYazi
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.ext.isPastDate
import com.obdenor.obdenor.ext.isTomorrow
import com.obdenor.obdenor.ext.isTrue
import com.obdenor.obdenor.ext.isYesterday
import com.obdenor.obdenor.ext.toCalendar
import com.obdenor.obdenor.feature.main.DayDownloadUseCaseImpl
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.obdenor.obdenor.feature.search.BookmarkController
import com.obdenor.obdenor.model.DateDetail
import com.obdenor.obdenor.model.DayContent
import com.obdenor.obdenor.notification.PrayTimeUtils
import com.obdenor.obdenor.utilities.DateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.Date

class HomeViewModel(
    private val bookmarkController: BookmarkController,
    private val dayDownloadUseCase: DayDownloadUseCaseImpl,
    private val localContent: LocalContent,
    private val prefRepo: PurchasePrefs
) : BaseViewModel() {

    /**
     * Must be set before a load reaches a bayram day, because that branch reads a string from ctx.
     */
    lateinit var ctx: DeviceContext

    /**
     * Stays empty until the first non-empty loadDailyData call, and getDayContent returns null
     * while it is empty, so bookmark toggles then do nothing.
     */
    private var currentDay: String = ""
    private var loadingDailyData: Boolean = false
    /**
     * Read once at construction and passed to every storage and bookmark call.
     */
    private var prefIndex: Int = prefRepo.purchaseCount

    val dayContent: MutableLiveData<DayContent> = MutableLiveData()
    val contentError: MutableLiveData<Boolean> = MutableLiveData()

    val dateDetail: MutableLiveData<DateDetail> = MutableLiveData()
    val frontContentTr: MutableLiveData<String> = MutableLiveData()
    val frontContentAr: MutableLiveData<String> = MutableLiveData()
    val nextTimeVisible: MutableLiveData<Boolean> = MutableLiveData()
    val nextTime: MutableLiveData<NextTime> = MutableLiveData()
    val visibleTimes: MutableLiveData<VisibleTimes> = MutableLiveData()
    val timeColumns: MutableLiveData<List<SingleTime>> = MutableLiveData()
    val isToday: MutableLiveData<Boolean> = MutableLiveData()
    val showStar: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Starts its own coroutine and does not wait for the toggle to finish.
     */
    private fun bookmarkBackContent(backContent: ArkaYazi) {
        viewModelScope.launch { bookmarkController.toggleBookmark(Bookmark.fromBackContent(backContent), prefIndex) }
    }

    private fun bookmarkFrontContent(hadis: Hadis) {
        viewModelScope.launch { bookmarkController.toggleBookmark(Bookmark.fromFrontContent(hadis), prefIndex) }
    }

    /**
     * Reads again from storage for currentDay on each call, so callers always get the latest
     * requested day.
     */
    private suspend fun getDayContent(): DayContent? {
        if (currentDay.isEmpty()) return null
        return withIoDispatcher { localContent.getDayContent(prefIndex, currentDay) }
    }

    /**
     * Inside this method, currentDay is the day's own prayer times, not the field. Only
     * isCurrentDay decides whether the next-time countdown and the neighbouring-day entries apply.
     */
    private fun updateTimes(day: String, content: DayContent) {
        val now = Date()
        val isCurrentDay = day == DateUtils.todayString()

        val lastDay = content.prayTimeYesterday
        val currentDay = content.prayTimeToday
        val nextDay = content.prayTimeTomorrow

        // Without today's times, every time-related LiveData keeps its previous value.
        currentDay ?: return

        // nativeTime is the countdown's active time, and it is only set when showing today and
        // buildNextTime returns a result.
        val nativeTime = if (isCurrentDay) {
            val nextTimeInfo = PrayTimeUtils.buildNextTime(now, lastDay, currentDay, nextDay)
            if (nextTimeInfo != null) {
                nextTime.value = nextTimeInfo
                nextTimeVisible.setTrue()
                nextTimeInfo.activeTime
            } else {
                nextTimeVisible.setFalse()
                null
            }
        } else {
            nextTimeVisible.setFalse()
            null
        }

        // Yesterday's entries that pass isPastDate are prepended in front of today's, and they
        // take priority over the two cases below.
        val lastDayTimeColumns = lastDay?.toTimeColumns()?.filter { it.dateTime?.isPastDate() == true }
        val displayList = arrayListOf<SingleTime>().apply {
            addAll(currentDay.toTimeColumns())
            if (isCurrentDay) {
                if (!lastDayTimeColumns.isNullOrEmpty()) {
                    addAll(0, lastDayTimeColumns)
                } else if (currentDay.imsakDate?.time?.after(now).isTrue() && lastDay?.yatsiDate != null) {
                    add(0, SingleTime(TimeType.Yatsi, lastDay.yatsi, lastDay.yatsiDate?.time))
                } else if (currentDay.yatsiDate?.time?.before(now).isTrue() && nextDay?.imsakDate != null) {
                    add(
                        SingleTime(
                            TimeType.Imsak,
                            nextDay.imsak,
                            nextDay.imsakDate?.time
                        )
                    )
                    add(SingleTime(TimeType.Sabah, nextDay.sabah, nextDay.sabahDate?.time))
                }
            }
        }

        // Secondary entries are hidden, and the entry whose dateTime equals the active time is
        // flagged.
        val visibleList = displayList.filterNot { it.isSecondary }
        visibleList.forEach {
            if (nativeTime != null && it.dateTime == nativeTime) {
                it.isActive = true
            }
        }
        // Mark the first tomorrow entry and the last yesterday entry as group separators
        if (visibleList.none { it.showTomorrowSeparator }) {
            visibleList.firstOrNull { it.dateTime?.toCalendar()?.isTomorrow() == true }?.let { it.showTomorrowSeparator = isCurrentDay }
        }
        if (visibleList.none { it.showYesterdaySeparator }) {
            visibleList.lastOrNull { it.dateTime?.toCalendar()?.isYesterday() == true }?.let { it.showYesterdaySeparator = isCurrentDay }
        }

        // The active flag is applied a second time, to a list built by its own toTimeColumns call
        // and published separately as timeColumns.
        val tc = currentDay.toTimeColumns()
        tc.forEach {
            if (nativeTime != null && it.dateTime == nativeTime) {
                it.isActive = true
            }
        }

        visibleTimes.value = VisibleTimes(visibleList)
        timeColumns.value = tc
        // The star shows when any visible time string contains "*".
        showStar.value = visibleList.any { it.time.contains("*") }
    }

    fun loadDailyData(day: String) {
        AppLogger.log("Will load daily data: $day -main")
        // An empty day reports an error and leaves currentDay as it was.
        if (day.isEmpty()) {
            contentError.setTrue()
            return
        }
        currentDay = day
        viewModelScope.launch {
            // While a load is running, later calls return here without loading; the running load
            // then loads the latest requested day when it ends. currentDay is already updated
            // above, so bookmarks and the countdown reload use the latest requested day.
            if (loadingDailyData) return@launch
            loadingDailyData = true
            dateDetail.value = DateDetail.fromDay(day)
            isToday.value = prefIndex == 1
            val dayContent = getDayContent()
            if (dayContent == null) {
                contentError.setTrue()
            } else {
                contentError.setFalse()
                // The Hijri value is built around the day's hijri date so isFirstDayOfBayram can
                // be checked. On that day, a bayram title and the israk time are appended to the
                // event HTML.
                val isBayram = Hijri(0, "", "", dayContent.hijriDate, "").isFirstDayOfBayram()
                if (isBayram && dayContent.prayTimeToday != null) {
                    dayContent.todayEvent = "${dayContent.todayEvent}<br><br>${ctx.getString(R.string.times_title_bayram)}" +
                            "<br><b>${dayContent.prayTimeToday.israk}</b>"
                }
                this@HomeViewModel.dayContent.value = dayContent
                frontContentTr.value = dayContent.frontContent.icerik_tr.orEmpty()
                frontContentAr.value = dayContent.frontContent.icerikAr.orEmpty()
                updateTimes(day, dayContent)
            }
            // The flag is cleared before the re-check below; otherwise the follow-up call would
            // return early.
            loadingDailyData = false
            AppLogger.log("Loaded daily data: $day")
            // Example: while day A is loading, calls for B and then C return early and leave
            // currentDay as C, so C loads once A finishes.
            if (currentDay != day) loadDailyData(currentDay)
        }
    }

    /**
     * Waits two seconds, then reloads the current day so the next-time data is rebuilt once the
     * countdown expires.
     */
    fun countdownFinished() {
        viewModelScope.launch {
            withIoDispatcher { delay(2000) }
            loadDailyData(currentDay)
        }
    }

    /**
     * The reload runs whatever fetchDataIfNeeded did, since its result is not checked, and it
     * makes day the current day.
     */
    fun downloadMissingData(day: String) {
        viewModelScope.launch {
            showLoading()
            dayDownloadUseCase.fetchDataIfNeeded(language, day)
            hideLoading()
            loadDailyData(day)
        }
    }

    /**
     * Reads the content again, so it bookmarks the item of the latest requested day.
     */
    fun toggleBookmarkBackContent() {
        viewModelScope.launch { getDayContent()?.let { bookmarkBackContent(it.backContent) } }
    }

    fun toggleBookmarkFrontContent() {
        viewModelScope.launch { getDayContent()?.let { bookmarkFrontContent(it.frontContent) } }
    }

}
