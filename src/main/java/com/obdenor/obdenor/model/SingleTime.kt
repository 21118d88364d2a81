/*
 * Time entry with a type, title resource, time text and optional Date; active and separator flags
 * stay mutable.
 */
package com.obdenor.obdenor.model

import androidx.annotation.StringRes

import com.obdenor.obdenor.mvp.model.TimeType

import java.io.Serializable
import java.util.Date

data class SingleTime(
    val timeType: TimeType,
    @StringRes val titleRes: Int,
    val time: String,
    val dateTime: Date?,
    var isActive: Boolean = false,
    val isSecondary: Boolean = false,
    var showYesterdaySeparator: Boolean = false,
    var showTomorrowSeparator: Boolean = false
) : Diffable, Serializable {
    /**
     * Entries with equal time text share one id.
     */
    override fun uniqueId(): String = time
}
