package com.obdenor.obdenor.feature.gift

import android.webkit.JavascriptInterface

/**
 * A JavaScript interface bridge to handle messages from the WebView.
 */
class JsMessageBridge(private val callback: (String) -> Unit) {
    /**
     * WebView calls this on its own background thread, so the callback must not touch views
     * directly.
     */
    @JavascriptInterface
    fun post(data: String) {
        callback(data)
    }
}
