package com.obdenor.obdenor.utilities

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.format
import timber.log.Timber
import java.util.Date

object ShareUtils {
    private fun share(context: Context, title: String, content: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)
            context.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.share_text)
                )
            )
        } catch (e: Exception) {
            // Any failure, such as no activity handling ACTION_SEND, is logged and shown as a
            // toast instead of propagating.
            Timber.e(e)
            CrashUtils.logException(e)
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }

    }

    @JvmStatic
    fun shareFavorite(context: Context?, text: String, date: Date? = null) {
        // A null context makes this a no-op.
        if (context == null) return
        val appName = context.getString(R.string.app_name)
        val str = (if (date == null) null else format(date))
        // The content is the text, a blank line, the formatted date if any, and then the app name.
        // The title is the app name followed by the date if any.
        var content = if (str == null) "$text\n\n" else "$text\n\n$str\n"
        content += appName
        val title = if (str == null) appName else "$appName $str"
        share(context, title, content)
    }
}
