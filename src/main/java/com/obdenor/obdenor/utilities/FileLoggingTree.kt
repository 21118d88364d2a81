/*
 * Writes log lines to "timber.txt" in the app's files directory as a Timber tree. Only INFO-level
 * messages pass isLoggable. Each log call opens the file in append mode, writes a timestamp, " - "
 * and the message on one line, then flushes and closes it. Write failures are only reported to
 * Logcat.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class FileLoggingTree(context: Context) : Timber.Tree() {
    private val file: File = File(context.filesDir, "timber.txt")

    override fun isLoggable(tag: String?, level: Int): Boolean {
        return level == Log.INFO
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        try {
            val dateFormat = SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault())
            val date = Date()
            val MESSAGE = dateFormat.format(date)

            val writer: Writer = FileWriter(file, true).append(MESSAGE).append(" - ").append(message).append("\n")
            writer.flush()
            writer.close()
        } catch (e: Exception) {
            Log.e("PathView", "Error while logging into file : $e")
        }
    }
}
