/*
 * Reads remote configuration values and hands them to app preferences and the update checker. On
 * construction it sets a one-hour minimum fetch interval and local defaults. fetch() then fetches
 * and activates the config. On success it copies the video URL and menu flag into PrefWrapper and
 * the two version numbers into UpdateChecker. Keys take a "test_" prefix when BuildConfig.TEST_ENV
 * is set, so test builds read their own parameters.
 */
package com.obdenor.obdenor.firebase

import com.quatetix.updatechecker.UpdateChecker
import com.obdenor.obdenor.BuildConfig
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.utilities.CONSTANT
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import timber.log.Timber

class RemoteConfigRepository {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * A fetch made within 3600 seconds of the last successful one is served from the cached values
     * instead of the server.
     */
    private val configSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600)
        .build()

    init {
        remoteConfig.setConfigSettingsAsync(configSettings)
        // The getters return these defaults when a key has no fetched value, so both version
        // numbers read as 1 until the server supplies others.
        remoteConfig.setDefaultsAsync(
            mapOf(
                KEY_LAST_FORCE_VERSION to 1,
                KEY_LAST_OPTIONAL_VERSION to 1,
                KEY_VIDEO_URL to CONSTANT.DEFAULT_VIDEO_URL,
                KEY_MENU_ENABLE_VIDEO to true,
            )
        )
    }

    fun fetch() {
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // On failure nothing is written, so preferences and the update checker keep whatever
            // they held before.
            if (it.isSuccessful) {
                val lastForceVersion = remoteConfig.getLong(KEY_LAST_FORCE_VERSION)
                val lastOptionalVersion = remoteConfig.getLong(KEY_LAST_OPTIONAL_VERSION)
                val videoUrl = remoteConfig.getString(KEY_VIDEO_URL)
                val showVideo = remoteConfig.getBoolean(KEY_MENU_ENABLE_VIDEO)
                PrefWrapper.get.videoUrl = videoUrl
                PrefWrapper.get.showVideoInMenu = showVideo
                Timber.i("Last optional: $lastOptionalVersion, Last force: $lastForceVersion, video enable: $showVideo")
                UpdateChecker.getInstance().setLastUpdateInfo(lastForceVersion, lastOptionalVersion)
            }
        }
    }

    companion object {
        private const val TEST_PREFIX = "test_"
        /**
         * For example, in a test build KEY_VIDEO_URL becomes "test_video_url".
         */
        private val PREFIX = if (BuildConfig.TEST_ENV) TEST_PREFIX else ""
        private val KEY_LAST_FORCE_VERSION = "${PREFIX}android_last_force_version"
        private val KEY_LAST_OPTIONAL_VERSION = "${PREFIX}android_last_optional_version"
        private val KEY_VIDEO_URL = "${PREFIX}video_url"
        private val KEY_MENU_ENABLE_VIDEO = "${PREFIX}menu_enable_video"
    }
}
