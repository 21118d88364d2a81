/*
 * Shows a fixed start page in a web view and steers back navigation. The client's callback records
 * each reported URL, and onBackPressed uses it: with history, it closes on the start page,
 * otherwise reloads the start page.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseActivity
import com.obdenor.obdenor.ext.initialize
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    private var latestUrl: String? = null

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            // Comparing with the start page means back from any deeper page jumps straight to it
            // rather than one step.
            if (latestUrl == "https://publisher.example/ilmihal/") {
                finish()
            } else {
                webView.loadUrl("https://publisher.example/ilmihal/")
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView.initialize()
        webView.webViewClient = MyWebViewClient {
            latestUrl = it
        }
        webView.loadUrl("https://publisher.example/ilmihal/")

    }
}
