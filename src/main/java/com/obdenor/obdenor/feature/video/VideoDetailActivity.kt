/*
 * Plays a single video page. launch starts this screen with the URL in the "url" extra. onCreate
 * configures the WebView, attaches the fullscreen and page clients, and then loads that URL.
 */
package com.obdenor.obdenor.feature.video

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds

class VideoDetailActivity : AppCompatActivity() {
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks up each view id once and keeps it; an id that finds nothing is not cached, so it is
     * searched again on the next call.
     */
    private fun findViewCached(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    companion object {

        fun launch(activity: AppCompatActivity, url: String) {
            activity.startActivity(Intent(activity, VideoDetailActivity::class.java).putExtra("url", url))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)



        with(findViewCached(ViewIds.webView) as WebView) {
            configure()
        }

        (findViewCached(ViewIds.webView) as WebView).webChromeClient = FullscreenChromeClient(this)
        (findViewCached(ViewIds.webView) as WebView).webViewClient = VideoWebViewClient()

        // With no "url" extra, nothing is loaded and the WebView stays blank.
        intent.getStringExtra("url")?.let {
            (findViewCached(ViewIds.webView) as WebView).loadUrl(it)
        }

        supportActionBar?.hide()
    }
}
