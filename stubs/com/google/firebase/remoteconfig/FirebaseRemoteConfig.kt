// Stand-in for Firebase Remote Config: a fetch activates the values of stubs/remote-config.properties (or of the file
// the system property remote.config names), which play the config server; keys it doesn't hold answer the app's defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val defaults = java.util.concurrent.ConcurrentHashMap<String, Any>()
    private val active = java.util.concurrent.ConcurrentHashMap<String, Any>()
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.putAll(defaults)
        return Tasks.forResult(null)
    }

    /** Activates what the config file holds now (nothing when there is no file); true when that changed the values. */
    fun fetchAndActivate(): Task<Boolean> {
        val file = File(System.getProperty("remote.config") ?: "stubs/remote-config.properties")
        val fetched = Properties().apply { if (file.isFile) file.reader().use { load(it) } }
            .entries.associate { (k, v) -> k.toString() to v.toString().trim() }
        val changed = fetched != active.toMap()
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    private fun value(key: String): Any? = active[key] ?: defaults[key]

    fun getString(key: String): String = value(key)?.toString() ?: ""

    fun getLong(key: String): Long = when (val v = value(key)) {
        is Number -> v.toLong()
        else -> v?.toString()?.toLongOrNull() ?: 0L
    }

    fun getBoolean(key: String): Boolean = when (val v = value(key)) {
        is Boolean -> v
        else -> v?.toString()?.lowercase() in setOf("true", "1", "yes", "on")
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
