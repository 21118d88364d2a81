/*
 * Converts between Date values and display text or ISO-style date strings.
 */
package com.obdenor.obdenor.ext

import com.obdenor.obdenor.utilities.LocaleUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds a new formatter on each call, and month and day names follow the app locale from
 * LocaleUtil.
 */
fun Date.format(): String = SimpleDateFormat("dd MMMM yyyy", LocaleUtil.current()).format(this)
fun Date.formatWithDayName(): String = SimpleDateFormat("dd MMMM yyyy, EEEE", LocaleUtil.current()).format(this)
fun Date.formatWithDayNameWithoutYear(): String = SimpleDateFormat("dd MMMM EEEE", LocaleUtil.current()).format(this)
fun Date.formatWithoutYear(): String = SimpleDateFormat("dd MMMM", LocaleUtil.current()).format(this)

fun Date.isToday(): Boolean = toCalendar().isToday()

/**
 * The input must be yyyy-MM-dd; the English locale keeps parsing independent of the device
 * language, and malformed text throws ParseException.
 */
fun String.toDate(): Date? = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(this)
/**
 * Turns yyyy-MM-dd text into the dd MMMM yyyy display form.
 */
fun String.formatToDate(): String? = toDate()?.format()
