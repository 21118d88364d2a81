/*
 * Downloads a sponsor image into app-private storage and reads or writes sponsor and
 * subscription-expiry preferences. createImageFile gives the fixed target file and download fills
 * a given file asynchronously through OkHttp, with the call wrapped by Firebase Performance
 * monitoring.
 */
package com.obdenor.obdenor.feature.home

import android.content.Context
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.utilities.DateUtil
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.IOException
import java.util.Date
import kotlin.io.copyTo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class SponsorInteractorImpl(
    private val context: Context,
    private val client: OkHttpClient
) : SponsorInteractor {

    private val pref = PrefWrapper.get

    /**
     * Creates the sponsor folder under filesDir when it is absent, so each call returns the same
     * sponsor/sponsor.png path; mkdir returning false for an existing folder is harmless.
     */
    override fun createImageFile() = File(context.filesDir, "sponsor").apply { mkdir() }.let { File(it, "sponsor.png") }

    override fun download(url: String, file: File, cb: () -> Unit) {
        FirebasePerfOkHttpClient.enqueue(client.newCall(Request.Builder().url(url).build()), object : Callback {
            override fun onFailure(call: Call, e: IOException) = Unit
            override fun onResponse(call: Call, response: Response) = response.use {
                if (response.isSuccessful) {
                    Timber.i("Image downloaded")
                    try {
                        // cb runs on the callback thread only for a successful response with a
                        // body, after the bytes are copied and flushed; the file is overwritten,
                        // not appended.
                        response.body?.byteStream()?.let { imageStream ->
                            file.outputStream().use { imageOutStream ->
                                imageStream.copyTo(imageOutStream)
                                imageOutStream.flush()
                                cb()
                            }
                        }
                        Timber.i("Image saved")
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        })
    }

    /**
     * Parses the stored subscription expiry with DateUtil's year-month-day parser into a nullable
     * Date.
     */
    override fun getExpireDate(): Date? = DateUtil.parseYyyyMMdd(pref.subsExpireDate)

    override fun getSponsorPref() = pref.sponsor
    override fun setSponsorPref(sponsor: String) {
        pref.sponsor = sponsor
    }

}
