package com.obdenor.obdenor.feature.settings

import com.obdenor.obdenor.AppTest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.location.enableLocation
import com.obdenor.obdenor.feature.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Taps the settings row titled [title] (the row, not the header of the same name). */
fun tapRow(root: View, title: String) {
    fun rows(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else listOf(v)
    var row: View = rows(root).filterIsInstance<TextView>().last { it.text.toString() == title }
    while (!row.hasOnClickListeners()) row = row.parent as View
    row.performClick()
}

class SettingsTest : AppTest() {

    @Test fun autoLocationSwitchedOnInSettings() {
        signIn()
        enableLocation()
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(2005).performClick()
        idle()
        tapRow(main.findViewById(R.id.llOptions), main.getString(R.string.loc_auto))
        idle()
        assertTrue(prefs.autoLocationEnabled)
    }
}
