/*
 * Serializable countdown, district and times snapshot.
 */
package com.obdenor.obdenor.common.model

import java.io.Serializable

data class StickyNotificationData(
    val countDown: Long,
    val district: String,
    val times: List<String>,
    val nextTime: NextTime?
) : Serializable {
    /**
     * Omits nextTime; e.g. 5, "A", [x, y] gives 5||A||x,y.
     */
    override fun toString(): String {
        return "${countDown}||$district||${times.joinToString(",")}"
    }
}
