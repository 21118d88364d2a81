/*
 * Routes each link a WebView follows back into that same WebView.
 */
package com.obdenor.obdenor.fragments

import android.webkit.WebView
import android.webkit.WebViewClient

@Suppress("DEPRECATION")
class MyClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        view?.loadUrl(url)
        // Returning true cancels the original navigation, so only the loadUrl call above takes
        // effect.
        return true
    }
}
