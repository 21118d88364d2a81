/*
 * Tests of the first screen. Tapping btnAccount leads to the offer, and backendCalls records the
 * backend requests made inside its block. The offer's close button is then hidden, because the
 * server grants no trial. The tests also cover a refused trial start and picking a language from a
 * dialog.
 */
package com.obdenor.obdenor.feature.welcome

import android.view.View
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.purchase.backendCalls
import com.obdenor.obdenor.feature.purchase.dialogTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import android.widget.TextView

/** The view showing [text] under this one. */
fun View.findViewWithText(text: String): View? = when {
    // Searches depth-first and returns the first exact text match in child order, or null when
    // none matches.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWithText(text) }
    else -> null
}

class OnboardingTest : AppTest() {
    @Test fun continueLeadsToTheOfferWhereTheServerGrantsNoTrial() {
        val screen = launch(OuterActivity::class.java).get()
        val calls = backendCalls {
            screen.findViewById<View>(R.id.btnAccount).performClick()
            idle()
        }
        assertTrue(calls.contains("POST /subscription/trial-eligibility"))
        // With no trial granted, the close control is not shown.
        assertFalse(screen.findViewById<View>(R.id.ivClose).isShown)
    }

    @Test fun startingATrialIsRefused() {
        val screen = launch(OuterActivity::class.java).get()
        screen.findViewById<View>(R.id.btnAccount).performClick()
        idle()
        val calls = backendCalls {
            // performClick works on a view that is not shown, so this still sends the trial
            // request.
            screen.findViewById<View>(R.id.ivClose).performClick()
            idle()
        }
        assertTrue(calls.contains("POST /subscription/start-trial"))
        // The refusal appears as a dialog whose text contains "deneme"; the screen must stay open.
        assertTrue(dialogTexts().first().contains("deneme"))
        assertFalse(screen.isFinishing)
    }

    @Test fun choosingALanguageSavesIt() {
        val screen = launch(OuterActivity::class.java).get()
        screen.findViewById<View>(R.id.llLang).performClick()
        idle()
        var row: View? = ShadowDialog.getLatestDialog().window!!.decorView.findViewWithText("Türkçe")
        // Climbs from the label to its clickable row; the safe cast ends the walk with null at the
        // root, which row!! then turns into a failure.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        idle()
        assertEquals("tr", prefs.langCode)
    }
}
