package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.common.model.NewApiResponse
import com.obdenor.obdenor.common.model.ProfileResponse
import com.obdenor.obdenor.common.model.TrialRequest
import com.obdenor.obdenor.common.model.TrialResponse
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import retrofit2.Response

/**
 * Local settings come from preferences; profile and trial calls go through ApiService wrapped by
 * apiWrapper.
 */
class WelcomeRepositoryImpl(
    private val pref: AppPreferences,
    private val api: ApiService,
) : SettingsStore {

    override var language: String
        get() = pref.getLanguage()
        set(value) {
            pref.setSplashShowDate(value)
        }

    override suspend fun getProfile(): Response<NewApiResponse<ProfileResponse>> =
        apiWrapper { api.getProfile() }

    /**
     * True once the stored migration status is 1 or higher; 0 or below gives false.
     */
    override val isNotificationsEnabled: Boolean
        get() = pref.getNewBackendMigrationStatus() >= 1

    override suspend fun startFreeTrial(): Response<NewApiResponse<TrialResponse>> {
        // Sends a default-constructed TrialRequest with no fields set here.
        return apiWrapper { api.startTrial(TrialRequest()) }
    }
}
