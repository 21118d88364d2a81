/*
 * Tests the Hijri day cache that Koin provides. Days are filled under a key and looked up by the
 * month and day parsed from a Hijri date string. Changing prefs.languageIndex makes the cache
 * report itself unloaded and return nothing.
 */
package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HijriDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** The holy-day text under the day page's Hijri date, in the cache the app's Koin graph builds. */
class HijriDayCacheTest : AppTest() {
    private val cache get() = koin<HijriDayProvider>()

    /**
     * Only month, day and text matter in these tests.
     */
    private fun day(ay: Int, gun: Int, text: String) = HijriDay(ay, gun, text, null, Date(), null, null)
    /**
     * The fourth field holds the Hijri date, as year-month-day.
     */
    private fun hijri(date: String) = Hijri(0, "2024-04-10", null, date, null)

    @Test fun theDayIsFoundByHijriMonthAndDay() {
        assertFalse(cache.isLoaded())
        cache.fillDays(1, listOf(day(9, 1, "Ramazan başı"), day(10, 1, "Ramazan Bayramı")))

        assertTrue(cache.isLoaded())
        // "1445-10-01" gives month 10, day 1; a date with no entry and an unparseable string both
        // give null.
        assertEquals("Ramazan Bayramı", cache.getHijriDay(hijri("1445-10-01"))?.icerik)
        assertNull(cache.getHijriDay(hijri("1445-10-02")))
        assertNull(cache.getHijriDay(hijri("bad")))
    }

    @Test fun eachLanguageKeepsItsOwnDays() {
        cache.fillDays(1, listOf(day(10, 1, "Ramazan Bayramı")))
        // After the languageIndex changes, the days filled earlier no longer count as loaded.
        prefs.languageIndex = "3"

        assertFalse(cache.isLoaded())
        assertNull(cache.getHijriDay(hijri("1445-10-01")))
    }
}
