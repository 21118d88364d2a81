package com.obdenor.obdenor.common.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** "yyyy-MM-dd" text to a Date; null when it doesn't parse. */
fun String.toDate(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(this)
} catch (e: Exception) {
    null
}
