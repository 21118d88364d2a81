/*
 * Turns holy day records into rows for the events list and looks up the Hijri entry for one day.
 * toUiModels sorts by start date, takes the first entry starting today or later as the current
 * one, and derives each row's countdown, highlight and Hijri year grouping from its neighbours in
 * the sorted list.
 */
package com.obdenor.obdenor.feature.home.events

import com.obdenor.obdenor.common.model.Times
import android.content.Context
import app.dao.HijriDao
import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.EventUiModel
import com.obdenor.obdenor.common.model.HolyDay
import com.obdenor.obdenor.common.model.db.HijriDay
import com.obdenor.obdenor.ext.format
import com.obdenor.obdenor.ext.toCalendar
import com.obdenor.obdenor.feature.purchase.PurchasePrefs
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.HijriDayProvider
import java.util.Calendar

class HolyDaysUseCase(
    private val hijriDao: HijriDao,
    private val hijriEventsContent: HijriDayProvider,
    private val pref: PurchasePrefs,
    private val context: Context
) {

    /**
     * Returns null when the DAO has no row for the day under the pref.purchaseCount value;
     * otherwise HijriDayProvider converts the row.
     */
    suspend fun getEventForDay(day: String): HijriDay? {

        val langId = pref.purchaseCount

        return withIoDispatcher {

            var hijriDay: HijriDay? = null

            hijriDao.getHijriByLanguageAndDay(langId, day)?.let {
                hijriDay = hijriEventsContent.getHijriDay(it)
            }

            hijriDay
        }
    }

    fun toUiModels(items: List<HolyDay>): List<EventUiModel> {

        val sortedItems = items.sortedWith(StartDateComparator())

        // Because the list is sorted, this is the earliest entry starting today or later; it is
        // null when every entry is past, and an unparsable start throws.
        val currentItem = sortedItems.firstOrNull {
            val time1 = DateUtils.todayMidnight().time
            val time2 = DateUtils.parseDate(it.start)!!.time
            time1 - time2 <= 0
        }

        val currentDay = Calendar.getInstance().get(Calendar.YEAR)

        // Every row sharing the current entry's start date is highlighted, not only one.
        val events = sortedItems.mapIndexed { index, holyDay ->

            val isToday =
                currentItem?.let { DateUtils.parseDate(it.start)!! == DateUtils.parseDate(holyDay.start)!! } == true

            // Whole days from today's midnight, truncated: a start two Times.ONE_DAY ahead gives
            // 2, a past start gives a negative count.
            val today = DateUtils.todayMidnight().time
            var diff = 0L
            DateUtils.parseDate(holyDay.start)?.let {
                diff = (it.time - today) / Times.ONE_DAY
            }

            // The first four Hijri characters group rows: for keys A, A, B the show-year flags are
            // false, false, true and the bottom lines true, false, false, so each group's last row
            // has none.
            val isAnotherHijriDay =
                index > 0 && sortedItems[index - 1].hijri.take(4) != holyDay.hijri.take(4)
            val lastOfAllofIt =
                index == sortedItems.size - 1 || index < sortedItems.size - 1 && sortedItems[index + 1].hijri.take(4) != holyDay.hijri.take(
                    4
                )

            val startYear =
                DateUtils.parseDate(holyDay.start)?.toCalendar()?.get(Calendar.YEAR) ?: 0

            EventUiModel(
                title = holyDay.title,
                hijriDate = DateUtils.formatHijriDate(context, holyDay.hijri) ?: "",
                gregDateFormatted = DateUtils.parseDate(holyDay.start)?.format() ?: "",
                gregDate = if (startYear > currentDay) "" else holyDay.start,
                daysLeft = diff.toInt(),
                isHighlighted = isToday,
                showHijriYear = isAnotherHijriDay,
                showBottomLine = !lastOfAllofIt,
                hijriYear = holyDay.hijri.take(4)
            )
        }

        return events
    }

    /**
     * Null parse results sort before every parsed date under compareValues.
     */
    class StartDateComparator : java.util.Comparator<HolyDay> {

        override fun compare(o1: HolyDay?, o2: HolyDay?): Int {
            val dt1 = DateUtils.parseDate(o1!!.start)
            val dt2 = DateUtils.parseDate(o2!!.start)

            return compareValues(dt1, dt2)
        }
    }

}
