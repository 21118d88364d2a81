/*
 * Reminder choice made of a key, a title, an Int option and a TimeType.
 */
package com.obdenor.obdenor.mvp.model

data class ReminderOption(val key: String, val title: String, val option: Int, val type: TimeType)
