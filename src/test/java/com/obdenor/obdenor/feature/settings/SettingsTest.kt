/*
 * UI tests of the settings screen, which each test opens by clicking the view with id 2005 on
 * MainActivity and then waiting with idle(). Rows are reached through tapRow, which finds a row's
 * clickable container by its visible title. Each test then checks the stored value in prefs. The
 * language test follows the activity restart that the change triggers, and reads the day page of
 * the new MainActivity.
 */
package com.obdenor.obdenor.feature.settings

import com.obdenor.obdenor.AppTest
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.obdenor.obdenor.R
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.feature.home.openHome
import com.obdenor.obdenor.feature.home.shownDay
import com.obdenor.obdenor.feature.home.today
import com.obdenor.obdenor.feature.profile.tap
import com.obdenor.obdenor.feature.location.enableLocation
import com.obdenor.obdenor.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test

/** Taps the settings row titled [title] (the row, not the header of the same name); a row without a size can't be tapped. */
fun tapRow(root: View, title: String) {
    // Flattens the tree depth-first in child order into leaf views, so last() below picks the
    // latest match in drawing order; last() throws when no text matches.
    fun rows(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else listOf(v)
    var row: View = rows(root).filterIsInstance<TextView>().last { it.text.toString() == title }
    // The matched TextView usually has no listener of its own, so the walk climbs to the nearest
    // ancestor that handles clicks.
    while (!row.hasOnClickListeners()) row = row.parent as View
    // A row of zero size was never laid out, so a click on it would prove nothing; the title is
    // the failure message.
    assertTrue(title, row.width > 0 && row.height > 0)
    row.performClick()
}

class SettingsTest : AppTest() {

    @Test fun autoLocationSwitchedOnInSettings() {
        signIn()
        enableLocation()
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(2005).performClick()
        idle()
        // The explanatory text must already be listed before the automatic-location row is tapped.
        assertTrue(texts(main.findViewById(R.id.llOptions)).contains(main.getString(R.string.auto_location_info_and)))
        tapRow(main.findViewById(R.id.llOptions), main.getString(R.string.loc_auto))
        idle()
        assertTrue(prefs.autoLocationEnabled)
        // tap reports whether a view with that text was found; picking the dark theme stores "0".
        assertTrue(main.window.decorView.tap(main.getString(R.string.theme_dark)))
        assertEquals("0", prefs.theme)
    }

    @Test fun theFontSizeSliderEndsAtTheLargestSize() {
        val bar = launch(FontSizeActivity::class.java).get().findViewById<SeekBar>(R.id.sbFontSize)
        // Setting progress fires the slider's listener, which stores the size for the maximum
        // position, here "23".
        bar.progress = bar.max
        assertEquals("23", prefs.fontSize)
    }

    @Test fun anotherLanguageChosenInSettingsHomeLoadsTheDayInIt() {
        val main = openHome()
        main.findViewById<View>(2005).performClick()
        idle()
        // The row is titled with the current language's name; a languageIndex that is not a number
        // falls back to entry 0.
        tapRow(main.findViewById(R.id.llOptions), main.resources.getStringArray(R.array.pref_language)[prefs.languageIndex.toIntOrNull() ?: 0])
        idle()
        val settings = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!
        val options = (settings.childFragmentManager.findFragmentByTag("pref-option") as DialogFragment).requireView()
            .findViewById<RecyclerView>(R.id.rvOptions)
        // A RecyclerView creates no child views until it is measured and laid out, so the list is
        // given room for all entries.
        options.measure(0, 0); options.layout(0, 0, 1000, 3000)
        (0 until options.childCount).map { options.getChildAt(it) }.first { "Deutsch" in texts(it) }.performClick()
        idle()
        // Changing the language starts a fresh MainActivity; the test launches it from the
        // captured intent and idles long enough for the day to load.
        val home = launch(MainActivity::class.java, shadowOf(main).nextStartedActivity).get().also { idle(30) }
        assertEquals(4, prefs.langId)
        assertTrue(today().frontContent.icerik_tr in texts(home.shownDay().requireView()))
    }
}
