/*
 * Wraps a list of HolyDay entries; the list is non-null but may be empty.
 */
package com.obdenor.obdenor.common.model

data class HolyDaysResponse(
    val items: List<HolyDay>,
)
