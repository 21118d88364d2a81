/*
 * Passes only the data argument from page script to the callback.
 */
package com.obdenor.obdenor.feature.video

import android.webkit.JavascriptInterface

class JsBridge(private val callback: (String) -> Unit) {

    @JavascriptInterface
    fun post(data: String, title: String, orientation: String) = callback(data)
}
