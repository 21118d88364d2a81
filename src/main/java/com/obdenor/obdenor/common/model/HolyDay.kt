/*
 * Holds one entry's start, title and Hijri strings; both end fields may be null.
 */
package com.obdenor.obdenor.common.model

data class HolyDay(
    val start: String,
    val title: String,
    val hijri: String,
    val hijriText: String,
    val end: String?,
    val hijriEndText: String?,
)
