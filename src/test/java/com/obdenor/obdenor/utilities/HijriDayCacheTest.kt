package com.obdenor.obdenor.utilities

import android.app.Application
import com.google.gson.Gson
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HijriDay
import com.obdenor.obdenor.common.pref.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The holy-day text under the day page's Hijri date (job 27). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // FaziletApplication is not in the build yet
class HijriDayCacheTest {
    private val prefs = AppPreferences().apply { init(RuntimeEnvironment.getApplication(), listOf("1", "2")) }
    private val cache: HijriDayProvider = HijriDayCache(prefs, Gson())

    private fun day(ay: Int, gun: Int, text: String) = HijriDay(ay, gun, text, null, null, null, null)
    private fun hijri(date: String) = Hijri(0, "2024-04-10", null, date, null)

    @Test fun theDayIsFoundByHijriMonthAndDay() {
        assertFalse(cache.isLoaded())
        cache.fillDays(1, listOf(day(9, 1, "Ramazan başı"), day(10, 1, "Ramazan Bayramı")))

        assertTrue(cache.isLoaded())
        assertEquals("Ramazan Bayramı", cache.getHijriDay(hijri("1445-10-01"))?.icerik)
        assertNull(cache.getHijriDay(hijri("1445-10-02")))
        assertNull(cache.getHijriDay(hijri("bad")))
    }

    @Test fun eachLanguageKeepsItsOwnDays() {
        cache.fillDays(1, listOf(day(10, 1, "Ramazan Bayramı")))
        prefs.languageIndex = "1"

        assertFalse(cache.isLoaded())
        assertNull(cache.getHijriDay(hijri("1445-10-01")))
    }
}
