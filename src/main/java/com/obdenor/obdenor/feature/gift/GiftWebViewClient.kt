/*
 * Logs a WebView's page starts and finishes, and hands each finished URL, which may be null, to
 * the pageFinished callback. Every link navigation is loaded again in the same view instead of
 * being left to the default handling.
 */
package com.obdenor.obdenor.feature.gift

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.AppLogger

/**
 * A custom WebViewClient to handle page navigation and callbacks.
 */
class GiftWebViewClient(
    private val pageFinished: (String?) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        AppLogger.log("onPageFinished: $url")
        pageFinished(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        AppLogger.log("onPageStarted: $url")
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL becomes an empty string. Returning true tells WebView the navigation was
        // already handled here.
        view?.loadUrl(url.orEmpty())
        AppLogger.log("shouldOverrideUrlLoading: $url")
        return true
    }
}
