package com.obdenor.obdenor.ext

import android.os.Bundle
import com.obdenor.obdenor.utilities.LocaleHelper
import java.text.NumberFormat
import java.util.Locale

/**
 * A key mapped to null returns null, not defaultValue.
 */
fun <K, V> Map<K, V>.getOrDefaultValue(key: K, defaultValue: V?): V? {
    return if (containsKey(key)) get(key) else defaultValue
}

/**
 * Converts this integer string to the digit system for [locale]
 * (defaults to the active locale via [LocaleHelper]), without grouping separators.
 */
fun String.toLocalizedDigits(locale: Locale = LocaleHelper.getCurrentLocale()): String {
    val nf = NumberFormat.getInstance(locale)
    nf.isGroupingUsed = false
    // toInt() throws on a non-integer string. Leading zeros are lost, so "07" becomes the locale's
    // digit for 7.
    return nf.format(toInt())
}

/**
 * Converts a "HH:MM" time string to localized digits for RTL locales,
 * moving a "*" marker, if present, to the end.
 * Returns the string unchanged for other locales.
 */
fun String.localizeTimeRange(locale: Locale = LocaleHelper.getCurrentLocale()): String {
    var result = this
    val hasMarker = contains("*")
    val cleaned = replace("*", "")

    // The "*" is moved to the end only in this branch. Otherwise the original string is returned
    // with the marker where it was.
    if (locale.isRtl() && cleaned.contains(":")) {
        // Only the first two ":" parts are kept.
        val parts = cleaned.split(":")
        result = "${parts[0].toLocalizedDigits(locale)}:${parts[1].toLocalizedDigits(locale)}${if (hasMarker) "*" else ""}"
    }
    return result
}
fun HashMap<String, String>.toBundle(): Bundle? {
    // An empty map gives null rather than an empty Bundle.
    return if (isEmpty()) null else Bundle().apply {
        forEach { (key, value) ->
            putString(key, value)
        }
    }
}
