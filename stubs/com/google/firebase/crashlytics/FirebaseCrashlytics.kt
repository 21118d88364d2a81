// Stand-in for Firebase Crashlytics: keeps custom keys and writes recorded exceptions to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    private val keys = LinkedHashMap<String, String>()
    private var collectionEnabled = false

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(keys) { keys[key] = value }
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) Log.w("Crashlytics", "non-fatal ${synchronized(keys) { keys.toString() }}", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
