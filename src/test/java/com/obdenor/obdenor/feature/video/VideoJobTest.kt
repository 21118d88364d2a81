package com.obdenor.obdenor.feature.video

import android.webkit.WebView
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The video list page from remote config, and a tapped video in full screen (job 52). */
class VideoJobTest : AppTest() {
    @Test fun theListLoadsTheConfiguredPageAndAPlayedVideoOpensFullScreen() {
        prefs.videoUrl = "https://videos.example/list"
        val list = launch(VideoListActivity::class.java).get()
        val web = shadowOf(list.findViewById<WebView>(R.id.webView))
        assertEquals("https://videos.example/list", web.lastLoadedUrl)

        web.webViewClient.onPageFinished(list.findViewById(R.id.webView), web.lastLoadedUrl)
        assertTrue(web.lastEvaluatedJavascript.contains("window.playVideo"))

        (web.getJavascriptInterface("AndroidInterface") as JsBridge).post("https://videos.example/v/7", "Title", "landscape")
        val detail = launch(VideoDetailActivity::class.java, shadowOf(list).nextStartedActivity).get()
        assertEquals("https://videos.example/v/7", shadowOf(detail.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
