/*
 * Keeps a navigation trail in a Crashlytics custom key, adding ">Screen" for each screen and "<"
 * for each back step.
 */
package com.obdenor.obdenor.utilities

import com.google.firebase.crashlytics.FirebaseCrashlytics

object BreadcrumbLogger {
    private var path = ""

    /**
     * Past 512 characters only the newest 100 remain, so the key stays bounded.
     */
    private fun appendPath(s: String) {
        path += s
        //limit path size
        if (path.length > 512) path = path.substring(path.length - 100, path.length)
        FirebaseCrashlytics.getInstance().setCustomKey("path", path)
    }

    @JvmStatic
    fun logBack() = appendPath("<")


    @JvmStatic
    fun logScreen(screen: String) = appendPath(">$screen")


    @JvmStatic
    fun logException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }


}
