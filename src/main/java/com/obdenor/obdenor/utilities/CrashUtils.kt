/*
 * Keeps a breadcrumb trail of screen visits in the Crashlytics custom key "path": logScreen
 * appends ">name" and back appends "<". The other methods pass straight through to Crashlytics.
 */
package com.obdenor.obdenor.utilities

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashUtils {
    var path: String = ""

    private fun addScreen(screen: String) {
        path += screen
        // Past 512 characters, only the last 100 are kept; for example, a 513-character path
        // shrinks to its final 100 characters.
        if (path.length > 512) {
            path = path.substring(path.length - 100, path.length)
        }
        FirebaseCrashlytics.getInstance().setCustomKey("path", path)
    }

    @JvmStatic
    fun back() = addScreen("<")

    @JvmStatic
    fun logException(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)

    @JvmStatic
    fun logScreen(screen: String) = addScreen(">$screen")

    /**
     * The flag is stored as the string "true" or "false".
     */
    @JvmStatic
    fun setBool(key: String, value: Boolean) = FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())

}
