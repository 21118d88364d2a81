/*
 * Checks the analytics events logged for bookmarking twice and sharing, each tagged with its
 * content type. Also checks how CrashUtils trims the recorded screen path.
 */
package com.obdenor.obdenor.utilities

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.feature.search.SearchScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Analytics events of user actions, and the screen path kept for crash reports. */
class AnalyticsJobTest : SearchScreens() {
    /**
     * The instance is shared, so events is cleared at the start of the test that reads it.
     */
    private val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events

    @Test fun bookmarkingAndSharingAreReported() {
        events.clear()
        val detail = open(ContentType.Back).apply { pickYear(lastYear) }.openFirst()
        // Two taps toggle the bookmark, first adding it and then removing it.
        repeat(2) { detail.findViewById<View>(R.id.btnFav).performClick(); idle() }
        detail.findViewById<View>(R.id.share).performClick()
        assertEquals(listOf("bookmark_add" to "back", "bookmark_remove" to "back", "share" to "back"),
            events.map { it.first to it.second?.getString("type") })
    }

    @Test fun theScreenPathKeepsItsLast100CharactersOnceItPasses512() {
        CrashUtils.path = "x".repeat(510)
        CrashUtils.logScreen("Home")
        // 510 + ">Home" is 515 characters, which passes 512, so only the last 100 are kept: 95 x's
        // and ">Home".
        assertEquals("x".repeat(95) + ">Home", CrashUtils.path)
    }
}
