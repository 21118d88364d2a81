/*
 * Web client that keeps each link navigation in the same WebView by loading the URL itself and
 * returning true, and reports every finished page's URL to the callback.
 */
package com.obdenor.obdenor.fragments

import android.webkit.WebView
import android.webkit.WebViewClient

class MyWebViewClient(private val pageFinished: (url: String?) -> Unit = {}) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        pageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url ?: "")
        return true
    }
}
