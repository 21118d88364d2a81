/*
 * Data class holding an event's title, Hijri and Gregorian date strings, day count and display
 * flags.
 */
package com.obdenor.obdenor.common.model

data class EventUiModel(
    val title: String,
    val hijriDate: String,
    val gregDateFormatted: String,
    val gregDate: String,
    val daysLeft: Int = 0,
    val isHighlighted: Boolean = false,
    val showHijriYear: Boolean = false,
    val showBottomLine: Boolean = true,
    val hijriYear: String = ""
)
