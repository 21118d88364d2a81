/*
 * Holds one day's content: front and back texts, prayer times for yesterday, today and tomorrow,
 * history entries, hijri date, an event settable later, and a district id defaulting to -1.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.common.model.db.ArkaYazi
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.model.db.HistoryToday

data class DayContent(
        val day: String,
        val frontContent: Hadis,
        val backContent: ArkaYazi,
        val prayTimeToday: PrayTime?,
        val prayTimeYesterday: PrayTime?,
        val prayTimeTomorrow: PrayTime?,
        val historyToday: List<HistoryToday> = emptyList(),
        val hijriDate: String? = null,
        var todayEvent: String? = null,
        val districtId: Int? = -1
)
