/*
 * Prepares a WebView with JavaScript and DOM storage on, forced dark off, and the app's own
 * clients.
 */
package com.obdenor.obdenor.ext

import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.obdenor.obdenor.feature.auth.MyWebViewClient

fun WebView.configureWebView() {
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        // The forceDark setting exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            forceDark =
                WebSettings.FORCE_DARK_OFF
        }
    }
    webChromeClient = WebChromeClient()
    webViewClient = MyWebViewClient()
}
