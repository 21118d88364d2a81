/*
 * Hosts a WebView that loads a fixed start page and keeps the latest address that MyWebViewClient
 * passes to its callback. Back from another page reloads the start page, and back from the start
 * page closes the activity. Without WebView history, the default back behaviour applies.
 */
package com.obdenor.obdenor.feature.auth

import android.os.Bundle
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.configureWebView
import android.webkit.WebView

class WebViewActivity : BaseMvvmActivity() {

    /**
     * The view is looked up on every access instead of being cached, so it works only once the
     * layout is set.
     */
    private val webView: WebView get() = findViewById(R.id.webView)

    private var currentUrl: String? = null

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            if (currentUrl == "https://www.publisher.example/ilmihal/")
                finish()
            else
                webView.loadUrl("https://www.publisher.example/ilmihal/")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView.configureWebView()
        webView.webViewClient = MyWebViewClient {
            currentUrl = it
        }
        webView.loadUrl("https://www.publisher.example/ilmihal/")
    }

    override fun getLayoutRes(): Int = R.layout.activity_webview
}
