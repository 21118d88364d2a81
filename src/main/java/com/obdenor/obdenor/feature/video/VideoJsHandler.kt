/*
 * Exposes post to page JavaScript and hands only its data argument to cb.
 */
package com.obdenor.obdenor.feature.video

import android.webkit.JavascriptInterface

class VideoJsHandler(
    private val cb: (data: String) -> Unit
) {

    @JavascriptInterface
    fun post(data: String, title: String, orientation: String) {
        cb(data)
    }
}
