/*
 * One day's cell in the month view, identified for diffing by its hijriDay string alone.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.common.model.Diffable

data class MonthViewTime(
    val hijriDay: String,
    val prayTime: PrayTime,
    val isToday: Boolean,
    val isPast: Boolean,
    val hijriEvent: String? = null
) : Diffable {
    override fun uniqueId(): String {
        return hijriDay
    }
}
