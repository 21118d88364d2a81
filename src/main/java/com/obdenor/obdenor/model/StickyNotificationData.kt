/*
 * Serializable holder of a countdown, a district, time strings and an optional active TimeType.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.mvp.model.TimeType

import java.io.Serializable

data class StickyNotificationData(
    val countDown: Long,
    val district: String,
    val times: List<String>,
    val active: TimeType?
): Serializable {
    override fun toString(): String {
        val mTimes = times.joinToString(separator = ",")
        // The active field is left out, so 90, "X" and ["a","b"] give 90||X||a,b.
        return "$countDown||$district||$mTimes"
    }
}
