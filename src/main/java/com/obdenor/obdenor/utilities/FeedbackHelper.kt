/*
 * Sends user feedback by email. sendFeedback asks MailAppChecker whether the app targeted in
 * sendFeedbackEmail is missing, then takes one of two routes. The direct route attaches a device
 * report built by buildFeedbackBody, while the mailto fallback carries only the subject and
 * recipient. Both routes start an activity from the given Activity, and sendFeedback turns any
 * exception from them into a Toast.
 */
package com.obdenor.obdenor.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.getVersionCode
import com.obdenor.obdenor.ext.getVersionName
import java.util.Locale
import mailcheck.MailAppChecker

/**
 * Geri bildirim gönderme işlemleri. Gmail üzerinden e-posta veya mailto ile.
 */
object FeedbackHelper {

    /**
     * Three leading newlines leave room for the user's own text above the report, which lists the
     * app name, version name and code, app and device language, and device maker, model and
     * Android release.
     */
    private fun buildFeedbackBody(context: Context): String {
        val versionName = getVersionName(context)
        val versionCode = getVersionCode(context)
        val deviceLang = Locale.getDefault().language
        val languageValues =
            context.resources.getStringArray(R.array.pref_language).toList()
        // A stored index that is not a number falls back to 0, the first entry of the language
        // array.
        val appLanguage = AppPreferences.instance.languageIndex2.toIntOrNull() ?: 0
        val appLang = languageValues[appLanguage]
        return buildString {
            append("\n\n\n")
            append("Uygulama: ").append(context.getString(R.string.app_name)).append(" - ").append(versionName).append(" (").append(versionCode).append(")\n")
            append("Uygulama Dili: ").append(appLang).append(" | ").append(deviceLang).append("\n")
            append("Cihaz: ").append(Build.MANUFACTURER).append(" - ").append(Build.MODEL)
            append(" Android(").append(Build.VERSION.RELEASE).append(")")
        }
    }

    @JvmStatic
    fun sendFeedbackEmail(activity: Activity) {
        val feedback = buildFeedbackBody(activity)
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("android@feedback.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Öneri veya Şikayet - Android")
        emailIntent.putExtra(Intent.EXTRA_TEXT, feedback)
        emailIntent.type = "message/rfc822"
        // Restricting the intent to one package makes startActivity throw when that app is absent,
        // and sendFeedback catches this.
        emailIntent.setPackage("com.google.android.gm")
        activity.startActivity(emailIntent)
    }

    @JvmStatic
    fun openFeedbackMailto(activity: Activity) {
        // No body is added here, so this route sends no device report.
        val mailto = "mailto:?subject=" +
            "Öneri veya Şikayet - Android" +
            "&to=" + "android@feedback.example"
        val intent = Intent(Intent.ACTION_VIEW).apply { setData(Uri.parse(mailto)) }
        activity.startActivity(intent)
    }

    fun sendFeedback(activity: Activity) {
        try {
            if (MailAppChecker.isGmailMissing(activity)) {
                openFeedbackMailto(activity)
            } else {
                sendFeedbackEmail(activity)
            }
        } catch (e: Exception) {
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
