/*
 * Keeps a trail of screen entries and back presses in one Crashlytics custom key. It also passes
 * caught exceptions and boolean flags straight to Crashlytics.
 */
package com.obdenor.obdenor

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashUtils {
    var path = ""

    private fun addScreen(screen: String) {
        path += screen
        // Past 512 characters only the last 100 are kept, so a 513-character trail drops to 100;
        // each call then overwrites the same "path" key.
        if (path.length > 512) {
            path = path.substring(path.length - 100, path.length)
        }
        FirebaseCrashlytics.getInstance().setCustomKey("path", path)
    }

    @JvmStatic
    fun back() {
        addScreen("<")
    }

    @JvmStatic
    fun logException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    @JvmStatic
    fun logScreen(screen: String) {
        addScreen(">$screen")
    }

    @JvmStatic
    fun setBool(key: String, value: Boolean) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
    }
}
