/*
 * Shows one Info item as HTML in a WebView. newInstance stores the Info in the fragment arguments,
 * onCreate reads it back into `info`, and onViewCreated fills the HTML template with the item's
 * content and the current font size before loading it. The view step depends on onCreate having
 * already set `info`.
 */
package com.obdenor.obdenor.feature.infomation

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.model.db.Info
import com.obdenor.obdenor.utilities.FontSizeOptions

class InfoDetailFragment : BaseMvvmFragment() {
    private var info: Info? = null
    /**
     * Placeholders are filled by plain string replacement, so the content goes into the body as
     * raw HTML. The empty footer span leaves 4em of blank space after the text.
     */
    private val htmlTemplate = """
  <html>
  <head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no, viewport-fit=cover">
    <style type="text/css">
      :root {
        color-scheme: light dark;
      }

      html, body {
        padding: 0;
        margin: 0;
      }

      body {
        font-size:   {{{FONT_SIZE}}}px;
        line-height: 1.5em;
      }
      .footer {
          height:4em;
          display: block;
      }
    </style>
  </head>
  <body>
    {{{BODY}}}
    <span class="footer"></span>
  </body>
</html>""".trimIndent()

    override fun getLayoutId() = R.layout.activity_info_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = requireView().findViewById<WebView>(ViewIds.webView)
        webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }

        // If no Info was passed, nothing is loaded and the WebView stays empty. Null content gives
        // an empty body.
        info?.run {
            val html = htmlTemplate
                .replace("{{{BODY}}}", content ?: "")
                .replace("{{{FONT_SIZE}}}", FontSizeOptions.getFontSize().toString())

            // The page gets no base URL. The declared "utf-8" matches the charset meta tag in the
            // template.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key "info" must match the one newInstance uses. A missing argument leaves `info`
        // null.
        info = arguments?.getSerializable("info") as Info?

    }

    companion object {
        fun newInstance(info: Info) = InfoDetailFragment().apply {
            arguments = bundleOf("info" to info)
        }
    }
}
