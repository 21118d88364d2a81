/*
 * Prepares a WebView by enabling JavaScript and DOM storage, attaching a default WebChromeClient
 * and installing MyWebViewClient.
 */
package com.obdenor.obdenor.ext

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.obdenor.obdenor.fragments.MyWebViewClient

/**
 * The annotation suppresses the lint warning about enabling JavaScript.
 */
@SuppressLint("SetJavaScriptEnabled")
fun WebView.initialize() {
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webChromeClient = WebChromeClient()
    webViewClient = MyWebViewClient()
}
