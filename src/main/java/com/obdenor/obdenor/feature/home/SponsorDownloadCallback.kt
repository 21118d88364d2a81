/*
 * Receives the result of an OkHttp download, writes a successful response body to the given file,
 * and then calls cb. response.use closes the response on every path. Unsuccessful responses and
 * onFailure return without writing the file or calling cb.
 */
package com.obdenor.obdenor.feature.home

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import timber.log.Timber

class SponsorDownloadCallback(
    private val file: File,
    private val cb: () -> Unit
) : Callback {

    override fun onResponse(call: Call, response: Response): Unit = response.use {
        if (response.isSuccessful) {
            Timber.d("Image downloaded")
            try {
                response.body?.let { body ->
                    FileOutputStream(file).use { fos ->
                        body.byteStream().copyTo(fos)
                        fos.flush()
                        // cb runs inside the use block, after the flush but before the file stream
                        // is closed.
                        cb()
                    }
                }
                Timber.d("Image saved")
            } catch (t: Exception) {
                // A write error is logged and swallowed. A null body also skips cb.
                Timber.e(t)
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {}
}
