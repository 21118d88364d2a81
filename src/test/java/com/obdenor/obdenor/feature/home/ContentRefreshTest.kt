/*
 * Checks when content is fetched again. Today's front text is swapped in Room for an old copy with
 * a stored change time, and launching MainActivity either replaces it or keeps it. Another test
 * swaps the back text and calls reDownloadAllData. The last serves a sponsor image from a local
 * HTTP server and checks the banner, then that a failed or expired sponsor leaves no image file.
 */
package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.common.model.Sponsor
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.R
import com.obdenor.obdenor.utilities.DateUtils
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import android.view.View
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Date

class ContentRefreshTest : AppTest() {
    private val year get() = DateUtils.currentYear()

    /** Today's front text in Room replaced by an old one, its stored change time set to [stored]. */
    private fun staleFrontText(stored: String) = runBlocking {
        // A district is chosen first, so today's content is in Room to be copied.
        ankara()
        val local = koin<LocalContent>()
        val old = today().frontContent.copy(icerik_tr = "eski metin")
        // The year's front texts are deleted before the old copy goes in, so today reads back only
        // the copy.
        local.deleteFrontContentByYear(prefs.langId, year)
        local.addFrontContent(listOf(old), prefs.langId)
        // The change time is stored per language under this key; the two tests set it one earlier
        // and one later, expecting a fresh fetch only for the earlier.
        prefs.writeString("lastUpdateTime_hadis${prefs.langId}", stored)
    }

    @Test fun aFrontTextChangedAtTheBackendSinceTheLastFetchIsFetchedAgain() {
        staleFrontText("2025-06-01 00:00:00")
        val main = launch(MainActivity::class.java).get().also { idle(30) }
        assertTrue(today().frontContent.icerik_tr != "eski metin")
        assertTrue(today().frontContent.icerik_tr in texts(main.shownDay().requireView()))
    }

    @Test fun aFrontTextFetchedAfterTheBackendsChangeIsKept() {
        // With the stored time later than the backend's change, the launch keeps the old text.
        staleFrontText("2026-06-01 00:00:00")
        launch(MainActivity::class.java).also { idle(30) }
        assertEquals("eski metin", today().frontContent.icerik_tr)
    }

    @Test fun reDownloadingAllContentReplacesTheLocalTexts() {
        val main = openHome()
        val local = koin<LocalContent>()
        val old = today().backContent.apply { baslik = "eski" }
        runBlocking {
            local.deleteBackContentByYear(prefs.langId, year)
            local.addBackContent(listOf(old), prefs.langId)
        }
        // reDownloadAllData fetches again whatever the stored times, so the old back title is
        // replaced.
        main.reDownloadAllData()
        idle(30)
        assertTrue(today().backContent.baslik != "eski")
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun aSponsorImageDownloadedFromTheServerIsShownAsBannerUntilItsEnd() {
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
        // Port 0 lets the system choose a free port, read back from images.address.port for the
        // URL.
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/s.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { b -> b.write(png) } }
            start()
        }
        val checker = koin<SponsorChecker>()
        // 86,400,000 ms is one day, so the sponsor is still valid when the home screen opens.
        checker.updateSponsor(Sponsor("http://127.0.0.1:${images.address.port}/s.png", null, Date(System.currentTimeMillis() + 86_400_000))) {}
        idle()
        // The server stops before the home screen opens, so the banner comes from the file already
        // downloaded.
        images.stop(0)
        val main = openHome()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ivSponsor).visibility)

        // A new sponsor whose image cannot be fetched shows no banner, not the previous sponsor's image.
        checker.updateSponsor(Sponsor("http://127.0.0.1:1/new.png", null, Date(System.currentTimeMillis() + 86_400_000))) {}
        idle()
        // The fetch from port 1 fails, and the previous sponsor's file is not offered in its
        // place.
        assertNull(checker.getValidImageFile())

        // An end one second in the past makes the sponsor expired: no valid image file, and the
        // sponsor preference is emptied.
        checker.updateSponsor(Sponsor("http://127.0.0.1:1/s.png", null, Date(System.currentTimeMillis() - 1000))) {}
        assertNull(checker.getValidImageFile())
        assertEquals("", prefs.sponsor)
    }
}
