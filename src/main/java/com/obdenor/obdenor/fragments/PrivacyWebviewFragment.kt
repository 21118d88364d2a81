/*
 * Shows the terms of use in a WebView and lets the user switch to the privacy policy and back by
 * tapping a text label. numLink records which page is loaded, 1 for terms and 2 for privacy. Each
 * tap swaps the URL, the label text and the flag together, so after a tap the label names the page
 * not shown. A back button hands navigation to the hosting activity. Setup runs in onViewCreated
 * because requireView only works once the layout inflated in onCreateView exists.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.obdenor.obdenor.CrashUtils
import com.obdenor.obdenor.R

class PrivacyWebviewFragment : Fragment() {

    /**
     * Null until onViewCreated sets it to 1, the terms page loaded there.
     */
    private var numLink : Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_privacy_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CrashUtils.logScreen(javaClass.simpleName)

        //initialization
        numLink = 1

        //webView & configurations
        val webView = requireView().findViewById<WebView>(R.id.webViewTerm)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(WebViewClient())
        requireView().findViewById<WebView>(R.id.webViewTerm).loadUrl("https://www.prayer-calendar.example/2019/terms")

        requireView().findViewById<AppCompatButton>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })

        // Toggles between the privacy policy and the terms of use
        requireView().findViewById<AppCompatTextView>(R.id.privacyText).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Any value other than 1, including null, falls through to the else branch and
                // loads the terms page again.
                if (numLink == 1) {
                    val webView = requireView().findViewById<WebView>(R.id.webViewTerm)
                    webView.setWebViewClient(WebViewClient())
                    requireView().findViewById<WebView>(R.id.webViewTerm).loadUrl("https://www.prayer-calendar.example/2019/privacy")

                    val fragmentTextView = requireView().findViewById<AppCompatTextView>(R.id.privacyText)
                    fragmentTextView.text = "Kullanım Koşulları"

                    numLink = 2
                } else {
                    val webView = requireView().findViewById<WebView>(R.id.webViewTerm)
                    webView.setWebViewClient(WebViewClient())
                    requireView().findViewById<WebView>(R.id.webViewTerm).loadUrl("https://www.prayer-calendar.example/2019/terms")

                    val fragmentTextView = requireView().findViewById<AppCompatTextView>(R.id.privacyText)
                    fragmentTextView.text = "Gizlilik Politikası"

                    numLink = 1
                }
            }
        })
    }
}
