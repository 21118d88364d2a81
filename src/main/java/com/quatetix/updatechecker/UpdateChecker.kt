/*
 * Decides whether the running app must or may update and shows the matching alert. init stores the
 * config, the installed version code and a private preferences file. setLastUpdateInfo saves the
 * newest forced and optional version numbers there. check reads them back, ranks them with
 * Checker, then hands off to updateAlert or calls the callback directly.
 */
package com.quatetix.updatechecker

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.quatetix.updatechecker.core.Checker
import com.quatetix.updatechecker.core.DefaultUpdateAlert
import com.quatetix.updatechecker.core.getAppVersionCode

class UpdateChecker {
    private var appVersion: Long = 0

    private lateinit var config: AppUpdateConfig
    private lateinit var pref: SharedPreferences
    /**
     * Can be replaced with a custom UpdateAlert; check uses whatever is assigned at the time it
     * runs.
     */
    var updateAlert: UpdateAlert = DefaultUpdateAlert()

    private fun forceUpdate(activity: Activity) {
        updateAlert.forceUpdateAlert(activity, config)
    }

    private fun optionalUpdate(activity: Activity, cb: (Boolean) -> Unit) {
        updateAlert.optionalUpdateAlert(activity, config, cb)
    }

    /**
     * Must run before setLastUpdateInfo or check, because both use the lateinit pref and config.
     */
    fun init(context: Context, updateConfig: AppUpdateConfig) {
        this.pref = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        this.appVersion = context.getAppVersionCode()
        this.config = updateConfig
    }

    fun setLastUpdateInfo(latestForce: Long, latestOptional: Long) {
        pref.edit().putLong(KEY_LAST_FORCE_VERSION, latestForce)
            .putLong(KEY_LAST_OPTIONAL_VERSION, latestOptional).apply()
    }

    fun check(activity: Activity, cb: (Boolean) -> Unit) {
        // Keys never written read as 0, which never exceeds the app version, so no alert appears
        // until larger values are stored.
        val lastForceVersion =
            pref.getLong(KEY_LAST_FORCE_VERSION, 0)
        val lastOptionalVersion =
            pref.getLong(KEY_LAST_OPTIONAL_VERSION, 0)
        val checker =
            Checker(appVersion, lastForceVersion, lastOptionalVersion)

        when (checker.checkByLatest()) {
            // On FORCE the callback is never invoked, so the caller does not continue past this
            // point.
            UpdateType.FORCE -> forceUpdate(activity)
            UpdateType.OPTIONAL -> optionalUpdate(activity, cb)
            UpdateType.NONE -> cb(true)
        }
    }

    companion object {
        val instance = UpdateChecker()

        private const val PREF_NAME = "update_checker"
        private const val KEY_LAST_FORCE_VERSION = "android_last_force_version"
        private const val KEY_LAST_OPTIONAL_VERSION = "android_last_optional_version"
    }
}
