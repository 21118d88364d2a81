/*
 * Implements PrayerFileStore by keeping the sponsor JSON in AppPreferences and the sponsor image
 * under the app's files directory. downloadToFile fetches a URL through the given client and hands
 * the response to SponsorDownloadCallback, which writes it into whichever file the caller passes,
 * such as the one from getCacheFile.
 */
package com.obdenor.obdenor.feature.home

import android.content.Context
import com.obdenor.obdenor.common.pref.AppPreferences
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

open class SponsorRepository(
    private val context: Context,
    private val client: OkHttpClient
) : PrayerFileStore {

    private val prefs = AppPreferences.get

    override fun getSponsorJson(): String = prefs.sponsor

    override fun setSponsorJson(json: String) { prefs.sponsor = json }

    override fun getCacheFile(): File {
        // Creates the sponsor folder on each call if it is missing, and leaves an existing folder
        // as it is.
        val dir = File(context.filesDir, "sponsor").apply { mkdir() }
        return File(dir, "sponsor.png")
    }

    override fun downloadToFile(url: String?, file: File, cb: () -> Unit) {
        // A null url returns at once, so cb is never called.
        if (url == null) return

        val request = Request.Builder().url(url).build()
        val call: Call = client.newCall(request)

        // enqueue runs the call asynchronously, so cb fires on an OkHttp worker thread rather than
        // on the caller's thread.
        FirebasePerfOkHttpClient.enqueue(call, SponsorDownloadCallback(file, cb))
    }
}
