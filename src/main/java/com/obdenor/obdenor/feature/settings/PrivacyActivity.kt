/*
 * Shows a web page inside a WebView screen and picks the page from an integer extra. start() puts
 * the page number under "key_page" and launches the activity. onIntentReceived sets up the
 * WebView, then loads the first URL for 1 and the second for 2.
 */
package com.obdenor.obdenor.feature.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf

import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.configureWebView


class PrivacyActivity : BaseMvvmActivity() {
    /**
     * Calls findViewById on each access rather than caching the view.
     */
    private val webView: android.webkit.WebView get() = findViewById(R.id.webView)
    companion object {
        fun start(activity: Activity, page: Int) {
            val bundle = bundleOf("key_page" to page)

            val intent = Intent(activity, PrivacyActivity::class.java).apply {
                putExtras(bundle)
            }

            activity.startActivity(intent)
        }

    }

    override fun getLayoutRes(): Int = R.layout.activity_webview

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)

        webView.configureWebView()

        // A missing extra reads as 1. A null intent, or any number other than 1 or 2, matches no
        // branch, so no page is loaded.
        when (intent?.getIntExtra("key_page", 1)) {
            1 -> webView.loadUrl("https://www.prayer-calendar.example/gizlilik-politikasi")
            2 -> webView.loadUrl("https://www.prayer-calendar.example/hukum-ve-kosullar")
        }

    }
}
