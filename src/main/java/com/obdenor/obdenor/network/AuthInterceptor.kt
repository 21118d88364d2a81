/*
 * Adds fixed app version and platform headers, the current language and, when the token store
 * returns a non-empty value, a bearer Authorization header to every outgoing OkHttp request. The
 * token and language are read again on each call, so changes reach the next request without
 * rebuilding the client.
 */
package com.obdenor.obdenor.network

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.common.pref.StringStore
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val tokenHolder: StringStore) : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val prefs = AppPreferences.get

        // Read the token
        val token = tokenHolder.read()
        val lang = prefs.getLangCode2()

        // header() replaces any value the caller already set under these names instead of adding a
        // second one.
        val requestBuilder = original.newBuilder()
            .header("X-App-Ver", 234.toString())
            .header("X-App-VerName", "5.5.3")
            .header("X-Platform-Id", "1")
            .header("Accept-Language", lang)


        // Only attach Authorization if we have a non-empty token
        if (token.isNotEmpty()) {
            requestBuilder.header(
                "Authorization",
                "Bearer $token"
            )
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
