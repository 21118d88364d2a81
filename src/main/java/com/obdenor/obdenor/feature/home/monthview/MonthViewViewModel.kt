/*
 * Builds the current hijri month's prayer-time rows for the selected district and publishes them,
 * plus an iftar countdown and a bayram note, through LiveData. load() runs on viewModelScope and
 * shows loading first. It then builds the month list, which also sets the district name, the
 * bayram text or the district-missing flag. Next it refreshes the countdown and finally hides
 * loading. countdownFinished() waits two seconds and reruns load(), so the screen refreshes after
 * a countdown ends.
 */
package com.obdenor.obdenor.feature.home.monthview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.ext.setTrue
import com.obdenor.obdenor.common.model.IftarCountdownData
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.ext.format
import com.obdenor.obdenor.ext.isTrue
import com.obdenor.obdenor.ext.localizeTimeRange
import com.obdenor.obdenor.model.DayContent
import com.obdenor.obdenor.model.MonthViewTime
import com.obdenor.obdenor.notification.PrayTimeUtils
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.HijriDayProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class MonthViewViewModel(
        private val localContent: LocalContent,
        private val hijriEventsContent: HijriDayProvider
) : BaseViewModel() {

    /**
     * This must be set before load() whenever showTemkin is true or the last Ramadan days are
     * reached, because updateBayramText reads it only in those cases.
     */
    lateinit var ctx: DeviceContext
    var showTemkin = false

    val monthlyTimes = MutableLiveData<List<MonthViewTime>>()
    val districtMissing = MutableLiveData<Boolean>()
    val countdownData = MutableLiveData<IftarCountdownData>()
    val bayramText = MutableLiveData<String>()
    val districtName = MutableLiveData<String>()
    val noCountdown = MutableLiveData<Boolean>()

    private fun updateCountdown(todayString: String) {
        // With no day content it returns early, so neither countdownData nor noCountdown changes.
        val dayContent: DayContent = localContent.getDayContent(language, todayString) ?: return

        val data = PrayTimeUtils.buildIftarCountdown(
            Date(),
            dayContent.prayTimeYesterday,
            dayContent.prayTimeToday,
            dayContent.prayTimeTomorrow
        )
        // A null result leaves the previous countdownData value in place and only flips
        // noCountdown to true.
        data?.let { countdownData.value = it }
        noCountdown.value = data == null
    }

    private suspend fun loadMonthlyData(todayString: String) {
        val monthlyHijris: MutableList<Hijri> = mutableListOf()
        // This lookup uses a fresh DateUtils.todayString() rather than the todayString parameter.
        val todayHijri: Hijri = localContent.getHijri(language, DateUtils.todayString()) ?: return
        val hijriDateSplit: List<String> = todayHijri.hijriDate?.split("-") ?: return
        // hijriDate must have exactly three dash-separated parts. For example "Y-09-25" gives year
        // "Y", month "Y-09", day 25, and a bayram lookup date of "Y-10-01".
        if (hijriDateSplit.size != 3) return
        val year = hijriDateSplit[0]
        val month = "${hijriDateSplit[0]}-${hijriDateSplit[1]}"
        val day = hijriDateSplit[2].toInt()

        monthlyHijris.addAll(localContent.getMonthlyData(language, month))

        val monthlyTimeList: ArrayList<MonthViewTime> = ArrayList()

        val district = localContent.getSelectedDistrict()

        if (district != null) {
            districtName.value = district.listName

            monthlyHijris.forEach { hijri ->
                val isHijriDateBefore = DateUtils.parseDate(hijri.miladiDate)?.before(DateUtils.parseDate(DateUtils.todayString()))
                val hijriEvent = hijriEventsContent.getHijriDay(hijri)
                // Days without a stored prayer time for this district are skipped, so the list can
                // be shorter than the month.
                val pt = localContent.getPrayTime(district.id, hijri.miladiDate)
                if (pt != null) {
                    monthlyTimeList.add(
                        MonthViewTime(
                            (hijri.hijriText ?: "").replace(year, ""),
                            pt,
                            todayString == hijri.miladiDate,
                            isHijriDateBefore.isTrue(),
                            hijriEvent?.icerik
                        )
                    )
                }
            }

            // first day of the tenth hijri month of the current year
            updateBayramText(
                district.id,
                todayHijri.isRamadan() && day > 21,
                "${hijriDateSplit[0]}-10-01"
            )
        } else {
            // The empty list is still posted below, so a missing district also clears any earlier
            // rows.
            districtMissing.setTrue()
        }

        monthlyTimes.value = monthlyTimeList
    }

    private fun updateBayramText(districtId: Int, show: Boolean, date: String) {
        var bayramText = ""
        // The temkin note is the default text and is also appended after the bayram line when both
        // apply.
        if (showTemkin) {
            bayramText = ctx.getString(R.string.temkin_desc_2)
        }

        // show is true only when today is in Ramadan and its hijri day is after 21.
        if (show) {
            val hijriPickDay: Hijri? =
                localContent.getHijriByDate(language, date)
            if (hijriPickDay != null) {
                val pt = localContent.getPrayTime(districtId, hijriPickDay.miladiDate)
                if (pt != null) {
                    // The result is an HTML-like string: the localized first-day message with "%@"
                    // replaced by the formatted date, a <br>, then the bayram title with the israk
                    // time in bold.
                    bayramText = String.format(
                        ctx.getString(R.string.ramadan_bayram_1st)
                            .replace("%@", DateUtils.parseDate(pt.tarih)?.format() ?: "") +
                                "<br>" +
                                ctx.getString(R.string.times_title_bayram) + ": <b>" + pt.israk.localizeTimeRange() + "</b> " + bayramText
                    )
                }
            }
        }

        // This is always posted, with an empty string when neither the temkin note nor the bayram
        // line applies.
        this.bayramText.value = bayramText
    }


    fun load() {
        viewModelScope.launch {
            val todayString = DateUtils.todayString()

            showLoading()
            loadMonthlyData(todayString)
            updateCountdown(todayString)
            hideLoading()
        }
    }

    fun countdownFinished() {
        viewModelScope.launch {
            // The two-second pause runs inside withIoDispatcher, and load() only starts after it
            // finishes.
            withIoDispatcher { delay(2000) }
            load()
        }
    }
}
