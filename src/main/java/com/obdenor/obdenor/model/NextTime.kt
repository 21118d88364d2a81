/*
 * Pairs an optional active time and type with a required next time.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.mvp.model.TimeType

import java.util.Date

data class NextTime(
    val activeTime: Date?,
    val activeTimeType: TimeType?,
    val isActiveTimeToday: Boolean? = false,
    val nextTime: Date,
    val next: TimeType? = null
)
