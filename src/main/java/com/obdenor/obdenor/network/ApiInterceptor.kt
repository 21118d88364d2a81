/*
 * Adds fixed platform and app identification headers to each outgoing HTTP request, adds the
 * stored access token id and hash when both are usable, then passes the rebuilt request down the
 * chain.
 */
package com.obdenor.obdenor.network

import com.obdenor.obdenor.data.PrefWrapper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val preferences = PrefWrapper.get
        val tokenId = preferences.getAccessTokenId()
        val tokenHash = preferences.getAccessTokenHash()

        val requestBuilder = original.newBuilder()
            .header("X-Platform-Id", "4")
            .header("X-App-Id", "1")
            .header("X-App-Ver", 166.toString())
            .header("X-App-VerName", "5.3.4")

        // The token headers go out only when the id is positive and the hash is non-empty;
        // otherwise the request is sent without them.
        if (tokenId > 0 && tokenHash.isNotEmpty()) {
            requestBuilder.header("X-Token-Id", tokenId.toString())
            requestBuilder.header("X-Token-Hash", tokenHash)
        }

        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}
