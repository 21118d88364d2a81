/*
 * Holds the most recent deep link in a shared companion slot. parse copies the scheme, host, path
 * and query parameters from an Intent's data URI into current, and dayToGo later reads the day
 * code and clears the slot. parse must run before dayToGo, or no link is seen.
 */
package com.obdenor.obdenor.mvp.model

import android.content.Intent
import android.net.Uri
import com.obdenor.obdenor.ext.getOrDef

data class DeepLinkData(val schema: String? = null, var host: String? = null, var path: String? = null, var params: HashMap<String, String>? = null) {

    companion object {
        private const val LINK_DAY = "day"
        private const val PARAM_DAY = "d"

        var current: DeepLinkData? = null

        fun dayToGo(): String? {
            val data = current
            val code = data?.params?.getOrDef(PARAM_DAY, "") as? String
            if (data?.host == LINK_DAY && (!code.isNullOrEmpty())) {
                // Clearing current means each day link yields its code once, and later calls
                // return null.
                current = null
                return code
            }
            return null
        }

        fun parse(intent: Intent?) {
            val dl = intent?.data
            val ex = intent?.extras
            if (dl != null) {
                val schema = dl.scheme
                val host = dl.host
                val path = dl.path
                val params: HashMap<String, String> = hashMapOf()
                dl.queryParameterNames?.forEach { key ->
                    params[key] = dl.getQueryParameter(key) ?: return@forEach
                }

                current = DeepLinkData(schema, host, path, params)
            }
        }
    }
}
