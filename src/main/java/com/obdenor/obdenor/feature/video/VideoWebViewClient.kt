/*
 * After each page load, injects window.playVideo, which forwards href, title and orientation to
 * AndroidInterface.post.
 */
package com.obdenor.obdenor.feature.video

import android.webkit.WebView
import android.webkit.WebViewClient

class VideoWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Skips injection when view is null.
        execJs(
            view ?: return,
            "window.playVideo = function(href, title, orientation) {AndroidInterface.post(href, title, orientation);}"
        )
    }

}
