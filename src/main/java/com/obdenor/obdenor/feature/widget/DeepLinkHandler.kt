package com.obdenor.obdenor.feature.widget

import android.content.Intent
import com.obdenor.obdenor.common.model.DeepLinkData

/**
 * Holds the deep link of the last intent handed in (scheme, host, path, query parameters, raw
 * url) until it is read.
 */
class DeepLinkHandler {
    private var pending: DeepLinkData? = null

    /** An intent without data keeps the link already held. */
    fun handle(intent: Intent?) {
        val uri = intent?.data ?: return
        val params = HashMap<String, String>()
        uri.queryParameterNames?.forEach { key -> uri.getQueryParameter(key)?.let { params[key] = it } }
        pending = DeepLinkData(uri.scheme, uri.host, uri.path, params, uri.toString())
    }

    fun hasDeepLink() = pending != null

    /** Returns the held link and clears it, so each link is acted on once. */
    fun getDeepLink(): DeepLinkData? = pending.also { pending = null }

    fun pendingData() = getDeepLink()
}
