package com.obdenor.obdenor.utilities

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.format
import java.util.Date
import logging.AppLogger

/**
 * Paylaşma: düz metin paylaşımları.
 * Gövde oluşturma ile Intent gönderimi ayrıdır.
 */
object ShareHelper {

    /**
     * Kısa düz metin paylaşması.
     */
    @JvmStatic
    fun shareText(
        context: Context?,
        text: String,
        date: Date?
    ) {
        // A null context makes the call a no-op.
        if (context == null) return
        val appName = context.getString(R.string.app_name)
        // With a null date, the subject is the app name alone.
        val formattedDate = date?.format()
        val body = buildShareText(context, text, date)
        launchShareChooser(context, if (formattedDate == null) appName else "$appName $formattedDate", body)
    }

    /**
     * Paylaşma metnini oluşturur.
     * Format: text\n\n(date)\nappName
     */
    fun buildShareText(
        context: Context,
        text: String,
        date: Date?
    ): String {
        val appName = context.getString(R.string.app_name)
        val formattedDate = date?.format()
        return buildString {
            append(text)
            append("\n\n")
            // A null date leaves its line out.
            formattedDate?.let { append(it).append("\n") }
            append(appName)
        }
    }

    /**
     * Sistem paylaşma menüsünü açar; hata halinde Toast gösterir.
     */
    fun launchShareChooser(context: Context, title: String, content: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, content)
            }
            // The chooser shows the picker every time. Failures, for example no app able to share,
            // are logged twice and shown as a long Toast.
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_text)))
        } catch (ex: Exception) {
            AppLogger.logError(ex)
            BreadcrumbLogger.logException(ex)
            Toast.makeText(context, ex.message, Toast.LENGTH_LONG).show()
        }
    }
}
