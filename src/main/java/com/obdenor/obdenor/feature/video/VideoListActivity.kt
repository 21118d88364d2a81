/*
 * Shows the video list page from the URL stored in preferences, in a WebView set up the same way
 * as the detail screen. A bridge registered as "AndroidInterface" lets page script call post,
 * which opens VideoDetailActivity with the data string as its URL.
 */
package com.obdenor.obdenor.feature.video

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.common.pref.AppPreferences

class VideoListActivity : AppCompatActivity() {
    private val viewCache = mutableMapOf<Int, View>()
    private fun findViewCached(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video)



        // Settings are applied before the clients, the bridge and the load, so the first page
        // already runs with JavaScript on.
        with(findViewCached(ViewIds.webView) as WebView) {
            configure()
        }

        (findViewCached(ViewIds.webView) as WebView).webChromeClient = FullscreenChromeClient(this)
        (findViewCached(ViewIds.webView) as WebView).webViewClient = VideoWebViewClient()

        (findViewCached(ViewIds.webView) as WebView).addJavascriptInterface(JsBridge { url -> VideoDetailActivity.launch(this, url) }, "AndroidInterface")
        (findViewCached(ViewIds.webView) as WebView).loadUrl( AppPreferences.instance.videoUrl2)

        supportActionBar?.hide()
    }
}
