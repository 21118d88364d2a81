package com.obdenor.obdenor.common.model

import java.util.Date

/**
 * @param activeTime Currently active time, if any
 * @param activeTimeType Type of [activeTime]
 * @param isActiveTimeToday Whether [activeTime] falls on today
 * @param nextTime Next upcoming time
 * @param nextTimeType Type of [nextTime]
 * @param isActiveInTodayTimes Whether [activeTime] is among today's times
 */
data class NextTime(
    val activeTime: Date?,
    val activeTimeType: TimeType?,
    val isActiveTimeToday: Boolean? = false,
    val nextTime: Date,
    val nextTimeType: TimeType? = null,
    val isActiveInTodayTimes: Boolean = false
)
