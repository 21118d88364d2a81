/*
 * Breaks a day string into display parts for the current locale, along with an optional Rumi date.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.common.ext.DateConverter
import com.obdenor.obdenor.ext.toCalendar
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.LocaleHelper
import java.text.SimpleDateFormat

data class DateDetail(
        val dayString: String,
        val dayOfMonth: String,
        val weekDay: String,
        val monthYear: String,
        val rumi: String? = null
) {
    companion object {
        /**
         * Parses the string, formats it once with a dash-joined weekday, day, month and year
         * pattern, and splits the result back into its pieces. Returns null when DateConverter
         * cannot parse the input.
         */
        fun fromDay(day: String): DateDetail? {

            // Parse date
            val date = DateConverter.parse(day)
            if (date != null) {
                // To calendar
                val convertedDay = date.toCalendar()

                val formatter = SimpleDateFormat("EEEE-dd-MMMM-yyyy", LocaleHelper.getCurrentLocale())

                val str = formatter.format(convertedDay.time)
                // Split order follows the pattern: [0] is the weekday, [1] the two-digit day, [2]
                // the month and [3] the year. For example, "Friday-07-June-yyyy" gives weekDay
                // "Friday", dayOfMonth "07" and monthYear "June yyyy".
                val dayOfWeekMonth = str.split("-")

                return DateDetail(
                        day,
                        dayOfWeekMonth[1],
                        dayOfWeekMonth[0],
                        "${dayOfWeekMonth[2]} ${dayOfWeekMonth[3]}",
                        DateUtils.toRumiDate(day)
                )
            }

            return null
        }
    }
}
