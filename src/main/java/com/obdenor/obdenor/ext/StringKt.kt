package com.obdenor.obdenor.ext

import com.obdenor.obdenor.utilities.LocaleUtil

/**
 * Only the first character is uppercased, using the current app locale; the rest keeps its case.
 */
fun String.capitalizeWithLocale(): String {
    if (isEmpty()) return ""

    val firstLetter = substring(0, 1).toUpperCase(LocaleUtil.current())
    return when (length) {
        1 -> firstLetter
        else -> firstLetter + substring(1, length)
    }
}

/** Digits of any script (e.g. Arabic-Indic) become ASCII digits; other characters stay. */
fun String.normalizeDigits(): String =
    map { if (Character.isDigit(it)) '0' + Character.digit(it, 10) else it }.joinToString("")
