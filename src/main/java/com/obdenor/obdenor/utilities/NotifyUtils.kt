package com.obdenor.obdenor.utilities

import java.util.Date
import java.util.Locale

/** The locale the app's configuration runs in. */
val currentLocale: Locale
    get() = Locale.getDefault()

/** The "yyyy-MM-dd" day key the prayer times are stored under. */
fun Date.dateToShortString(): String = DateUtils.formatDate(this)
