/*
 * Finds the stored event row for a day in the user's chosen language and converts it into a
 * HijriDay, running the database lookup inside withIoContext.
 */
package com.obdenor.obdenor.feature.home.events

import com.obdenor.obdenor.common.ext.withIoContext
import com.obdenor.obdenor.common.model.db.HijriDay
import com.obdenor.obdenor.feature.purchase.UserPreferences
import com.obdenor.obdenor.utilities.HijriEventsContent
import dao.HijriDao

class EventUseCase(private val hijriDao: HijriDao, private val hijriEventsContent: HijriEventsContent, private val pref: UserPreferences) {

    suspend fun getEventForDay(day: String): HijriDay? {
        val langId = pref.getLanguageId()
        return withIoContext {
            // A null from findByDay is passed straight back as null, so only a row that was found
            // goes through toHijriDay.
            hijriDao.findByDay(langId, day)?.run { hijriEventsContent.toHijriDay(this) }
        }
    }
}
