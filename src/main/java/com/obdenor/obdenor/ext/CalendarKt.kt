/*
 * Helpers that build Calendar and Date values relative to the current moment, in the default time
 * zone.
 */
package com.obdenor.obdenor.ext

import java.util.Calendar
import java.util.Date

/**
 * Keeps today's date and replaces only the time of day, so the defaults give today's midnight.
 */
fun createCalendar(hourOfDay: Int = 0,
                           minute: Int = 0,
                           second: Int = 0,
                           millis: Int = 0): Date {
  return Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, hourOfDay)
    set(Calendar.MINUTE, minute)
    set(Calendar.SECOND, second)
    set(Calendar.MILLISECOND, millis)
  }.time
}

fun currentYear() = Calendar.getInstance()[Calendar.YEAR]

fun Calendar.isToday(): Boolean {
  val now = Calendar.getInstance()
  // Year plus day-of-year identifies a calendar day; day-of-year alone would match the same day in
  // other years.
  return this[Calendar.YEAR] == now[Calendar.YEAR] &&
      this[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR]
}

/**
 * Keeps the current time of day; add rolls over month and year ends, so day 31 of December becomes
 * January 1.
 */
fun tomorrow() = Calendar.getInstance().apply {
  add(Calendar.DAY_OF_MONTH, 1)
}

fun yesterday() = Calendar.getInstance().apply {
  add(Calendar.DAY_OF_MONTH, -1)
}
