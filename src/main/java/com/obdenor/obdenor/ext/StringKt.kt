/*
 * Upper-cases just the first character with the app's current locale, leaving the rest as is;
 * empty input returns "".
 */
package com.obdenor.obdenor.ext

import com.obdenor.obdenor.utilities.LocaleUtil

fun String.capitalizeWithLocale(): String {
    if (isEmpty()) return ""

    val firstLetter = substring(0, 1).toUpperCase(LocaleUtil.current())
    return when (length) {
        1 -> firstLetter
        else -> firstLetter + substring(1, length)
    }
}
