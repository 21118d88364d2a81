/*
 * Pairs a key and a title with an integer option and a TimeType.
 */
package com.obdenor.obdenor.common.model

data class ReminderOption(
    val key: String,
    val title: String,
    val option: Int,
    val type: TimeType
)
