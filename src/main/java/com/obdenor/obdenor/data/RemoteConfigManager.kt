/*
 * Fetches remote configuration, saves the video settings to AppPreferences and passes the force
 * and optional version numbers to UpdateChecker. The constructor applies fetch settings and
 * default values to the shared FirebaseRemoteConfig instance. fetchConfig then fetches and
 * activates asynchronously. On success it reads the four keys, and on failure it only logs. In
 * test builds every key is read under a "test_" prefix, so test and production values live side by
 * side in the same remote config.
 */
package com.obdenor.obdenor.data

import com.obdenor.obdenor.BuildConfig
import com.obdenor.obdenor.common.model.CommonConstant
import com.obdenor.obdenor.common.pref.AppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.AppLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quatetix.updatechecker.UpdateChecker

class RemoteConfigManager {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * A fetch within 3600 seconds (one hour) of the last successful fetch is served from the
     * cached values and does not go to the network.
     */
    private val configSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600)
        .build()

    init {
        remoteConfig.setConfigSettingsAsync(configSettings)
        // These defaults are returned for any key the remote config does not define, so both
        // version numbers fall back to 1 and the video menu stays enabled.
        remoteConfig.setDefaultsAsync(
            mapOf(
                KEY_FORCE_VERSION to 1,
                KEY_OPTIONAL_VERSION to 1,
                KEY_VIDEO_URL to CommonConstant.DEFAULT_VIDEO_URL,
                KEY_MENU_ENABLE_VIDEO to true,
            ),
        )
    }

    fun fetchConfig() {
        // The listener runs only after the task completes, so callers of fetchConfig cannot assume
        // the preferences or UpdateChecker are updated when it returns.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val lastForceVersion = remoteConfig.getLong(KEY_FORCE_VERSION)
                val lastOptionalVersion = remoteConfig.getLong(KEY_OPTIONAL_VERSION)
                val videoUrl = remoteConfig.getString(KEY_VIDEO_URL)
                val enableVideo = remoteConfig.getBoolean(KEY_MENU_ENABLE_VIDEO)

                // Only the two video values are stored in preferences; the version numbers are
                // handed to UpdateChecker instead.
                AppPreferences.get.apply {
                    this.videoUrl = videoUrl
                    showVideoInMenu = enableVideo
                }

                AppLogger.info("Last optional: $lastOptionalVersion, Last force: $lastForceVersion, video enable: $enableVideo")
                UpdateChecker.instance.setLastUpdateInfo(
                    latestForce = lastForceVersion,
                    latestOptional = lastOptionalVersion,
                )
            } else {
                // On failure nothing is written, so the preferences and UpdateChecker keep
                // whatever values they held before.
                AppLogger.error("Remote config fetch failed ${task.exception}")
            }
        }
    }

    companion object {
        /**
         * For example, a TEST_ENV build reads "test_video_url" where other builds read
         * "video_url".
         */
        private val keyPrefix = if (BuildConfig.TEST_ENV) {
            "test_"
        } else {
            ""
        }

        private val KEY_FORCE_VERSION = keyPrefix + "android_last_force_version"

        private val KEY_OPTIONAL_VERSION = keyPrefix + "android_last_optional_version"

        private val KEY_VIDEO_URL = keyPrefix + "video_url"
        private val KEY_MENU_ENABLE_VIDEO = keyPrefix + "menu_enable_video"
    }
}
