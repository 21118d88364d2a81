/*
 * Reports each finished page's URL to the callback and keeps clicked links inside this WebView.
 */
package com.obdenor.obdenor.feature.auth

import android.webkit.WebView
import android.webkit.WebViewClient

class MyWebViewClient(private val pageFinished: (String?) -> Unit = {}) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL loads the empty string; returning true stops the default handling.
        view?.loadUrl(url ?: "")
        return true
    }
}
