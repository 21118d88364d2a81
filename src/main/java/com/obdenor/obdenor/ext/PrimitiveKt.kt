/*
 * Small general helpers for maps, nullable booleans, locale-aware number text, date and calendar
 * conversion, and exception-swallowing calls.
 */
package com.obdenor.obdenor.ext

import com.obdenor.obdenor.utilities.LocaleUtil
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date

/**
 * A key that is present but mapped to null yields null, not defaultValue.
 */
inline fun <K, V> Map<K, V>.getOrDef(key: K, defaultValue: V) =
    if (containsKey(key)) get(key) else defaultValue

fun Boolean?.isTrue(): Boolean = this == true

inline fun String.localizedInt() =
    NumberFormat.getInstance(LocaleUtil.current()).apply {
        // With grouping off, "12345" formats as "12345" rather than "12,345"; toInt() throws on
        // non-numeric text.
        isGroupingUsed = false
    }.format(toInt())

inline fun Date.toCalendar(): Calendar =
    Calendar.getInstance().apply { time = this@toCalendar }

inline fun Long.toDate() =
    Calendar.getInstance().apply { timeInMillis = this@toDate }.time

/**
 * Only Exception subclasses become null; Errors still propagate.
 */
inline fun <T> tryOrNull(block: () -> T) = try {
    block()
} catch (e: Exception) {
    null
}
