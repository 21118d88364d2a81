/*
 * Holds one time entry with display flags, identified by its time string.
 */
package com.obdenor.obdenor.common.model

import java.io.Serializable
import java.util.Date

data class SingleTime(
    val timeType: TimeType, val time: String, val dateTime: Date?, var isActive: Boolean = false,
    val isSecondary: Boolean = false,
    var showYesterdaySeparator: Boolean = false,
    var showTomorrowSeparator: Boolean = false,

    ) : Diffable, Serializable {
    /**
     * Entries sharing a time string count as one item.
     */
    override fun uniqueId(): String {
        return time
    }
}
