/*
 * Turns an Android Uri into a UriData holding its scheme, host, path and query parameters, or
 * returns null for a null Uri.
 */
package com.obdenor.obdenor.mvp.model

import android.net.Uri

data class UriData(
    val schema: String? = null,
    var host: String? = null,
    var path: String? = null,
    var params: HashMap<String, String>? = null) {


    companion object {

        fun fromUri(uri: Uri?): UriData? {
            var uriData: UriData? = null
            if (uri != null) {

                val schema = uri.scheme
                val host = uri.host
                val path = uri.path

                val params = HashMap<String, String>()
                // If the parameter-name set is null, an instance with an empty map is returned
                // straight away.
                for (key in uri.queryParameterNames ?: return UriData(schema, host, path, params)) {
                    params[key] = uri.getQueryParameter(key) ?: continue
                }

                uriData = UriData(schema, host, path, params)
            }
            return uriData
        }

    }
}
