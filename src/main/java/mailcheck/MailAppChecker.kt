package mailcheck

import android.content.Context
import android.content.pm.PackageManager

/** Tells whether the Gmail app, which the feedback e-mail targets, is installed. */
object MailAppChecker {
    private const val GMAIL_PACKAGE = "com.google.android.gm"

    fun isGmailMissing(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(GMAIL_PACKAGE, 0)
        false
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }
}
