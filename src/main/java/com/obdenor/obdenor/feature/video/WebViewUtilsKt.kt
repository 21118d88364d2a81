/*
 * Adds helpers on WebView: evaluateJs runs script without reading a result, and configure applies
 * the settings both video screens use before loading.
 */
@file:JvmName("WebViewUtilsKt")

package com.obdenor.obdenor.feature.video

import android.webkit.WebView

/**
 * The null callback discards the script's return value.
 */
fun WebView.evaluateJs(js: String) = evaluateJavascript(js, null)

fun WebView.configure() {
    with(settings) {
        loadWithOverviewMode = true
        javaScriptCanOpenWindowsAutomatically = true
        setSupportMultipleWindows(true)
        allowFileAccess = false
        javaScriptEnabled = true
        domStorageEnabled = true
        allowContentAccess = true
        setSupportZoom(false)
        displayZoomControls = false
        builtInZoomControls = false
        displayZoomControls = false
        useWideViewPort = true
    }
}
