/*
 * Checks the video list reached from the view with id 2008 on MainActivity. Robolectric's WebView
 * renders nothing and runs no script, so the test reads the loaded URL from the shadow and invokes
 * the page callback and the JavaScript bridge by hand. The expected URL is the video_url entry of
 * the properties file under stubs.
 */
package com.obdenor.obdenor.feature.video

import android.view.View
import android.webkit.WebView
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Properties

/** The video list opened from the drawer loads the page remote config names; a tapped video opens full screen. */
class VideoJobTest : AppTest() {
    @Test fun theListLoadsTheConfiguredPageAndAPlayedVideoOpensFullScreen() {
        signIn()
        val main = launch(MainActivity::class.java).get()
        main.findViewById<View>(2008).performClick()
        val list = launch(VideoListActivity::class.java, shadowOf(main).nextStartedActivity).get()
        val web = shadowOf(list.findViewById<WebView>(R.id.webView))
        // The path is relative to the working directory in which the tests run.
        val config = Properties().apply { File("stubs/remote-config.properties").reader().use { load(it) } }
        assertEquals(config.getProperty("video_url"), web.lastLoadedUrl)

        // Page-load callbacks never fire on their own here; calling onPageFinished makes the
        // activity inject the script that defines window.playVideo.
        web.webViewClient.onPageFinished(list.findViewById(R.id.webView), web.lastLoadedUrl)
        assertTrue(web.lastEvaluatedJavascript.contains("window.playVideo"))

        (web.getJavascriptInterface("AndroidInterface") as JsBridge).post("https://videos.example/v/7", "Title", "landscape")
        // The detail screen is built from the intent the list started after the bridge call, and
        // must load the posted URL.
        val detail = launch(VideoDetailActivity::class.java, shadowOf(list).nextStartedActivity).get()
        assertEquals("https://videos.example/v/7", shadowOf(detail.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
