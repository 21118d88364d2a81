/*
 * Tests the web page screens. The Ilmihal page keeps links inside its WebView, and back steps
 * through its history before the screen closes. The privacy screen loads the page selected by its
 * key_page extra. Robolectric's WebView keeps no real history, so the test pushes entries and
 * calls the client's callbacks itself.
 */
package com.obdenor.obdenor.utilities

import android.content.Intent
import android.webkit.WebView
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.auth.WebViewActivity
import com.obdenor.obdenor.feature.settings.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ilmihal, terms and privacy pages. */
class WebPagesJobTest : AppTest() {
    private val start = "https://www.publisher.example/ilmihal/"

    @Test fun ilmihalFollowsLinksInPlaceAndBackReturnsToItsStartBeforeClosing() {
        val screen = launch(WebViewActivity::class.java).get()
        val view = screen.findViewById<WebView>(R.id.webView)
        val web = shadowOf(view)
        assertEquals(start, web.lastLoadedUrl)
        // The start page is pushed by hand, so the later back press has an entry to return to.
        web.pushEntryToHistory(start)

        // true means the client handles the link itself instead of passing it to another app.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(view, "${start}namaz"))
        web.pushEntryToHistory("${start}namaz")
        web.webViewClient.onPageFinished(view, "${start}namaz")
        assertEquals("${start}namaz", web.lastLoadedUrl)

        // With history left, back loads the start page again and the activity stays open.
        screen.onBackPressed()
        assertEquals(start, web.lastLoadedUrl)
        assertFalse(screen.isFinishing)
        web.webViewClient.onPageFinished(view, start)
        // Once the start page has finished loading, back closes the activity.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test fun privacyAndTermsOpenTheirOwnPages() {
        // The extra key_page picks the page: 1 gives the privacy page and 2 gives the terms page.
        fun page(key: Int) = launch(PrivacyActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PrivacyActivity::class.java).putExtra("key_page", key)).get()
            .let { shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl }
        assertEquals("https://www.prayer-calendar.example/gizlilik-politikasi", page(1))
        assertEquals("https://www.prayer-calendar.example/hukum-ve-kosullar", page(2))
    }
}
