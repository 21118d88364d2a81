/*
 * Opens the URL passed in the "url" extra in a configured WebView. It adds a JavaScript object
 * named AndroidInterface that pages can use to send messages back to the app. A message exactly
 * equal to "action:close" closes the activity, and the toolbar back image acts like the back
 * button.
 */
package com.obdenor.obdenor.feature.gift

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.ActivityGiftPurchaseWebviewBinding
import com.obdenor.obdenor.base.BindingActivity
import com.obdenor.obdenor.ext.closeActivity
import com.obdenor.obdenor.ext.configureWebView

class GiftPurchaseWebViewActivity : BindingActivity<ActivityGiftPurchaseWebviewBinding>() {

    override fun onIntentReceived(bundle: Bundle?, intent: Intent?) {
        super.onIntentReceived(bundle, intent)

        binding.webView.configureWebView()

        binding.webView.webViewClient = GiftWebViewClient( ) {

        }

        // A missing extra becomes an empty string rather than null.
        binding.webView.loadUrl(intent?.getStringExtra("url").orEmpty())

        binding.webView.addJavascriptInterface(JsMessageBridge( ) { data ->
            if (data == "action:close") {
                closeActivity(this@GiftPurchaseWebViewActivity)
            }
        }, "AndroidInterface")

        binding.toolbar.backImage.setOnClickListener(::onCloseClicked)
    }

    override fun createBinding(): ActivityGiftPurchaseWebviewBinding {
        return ActivityGiftPurchaseWebviewBinding.inflate(layoutInflater)
    }

    private fun onCloseClicked(view: View) {
        onBackPressed()
    }

    companion object {
        internal const val MAX_CACHE_SIZE = 8
    }
}
