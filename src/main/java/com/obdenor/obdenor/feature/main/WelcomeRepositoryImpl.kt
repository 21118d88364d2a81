/*
 * Groups the preference values and API calls used on the welcome path: a stored splash date, a
 * migration flag, the profile request and the free-trial request, with each network call run
 * through apiWrapper to produce an ApiResponse.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.common.model.ProfileResponse
import com.obdenor.obdenor.common.model.TrialRequest
import com.obdenor.obdenor.common.model.TrialResponse
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper

class WelcomeRepositoryImpl(
    private val pref: AppPreferences,
    private val api: ApiService,
) {

    var splashShownDate: String
        get() = pref.splashShowDate
        set(value) {
            pref.splashShowDate = value
        }

    suspend fun getProfile(): ApiResponse<ProfileResponse> =
        apiWrapper { api.getProfile() }

    /**
     * True for any stored status of 1 or more; 0 or a negative value counts as not migrated.
     */
    val isNewBackendMigrated: Boolean
        get() = pref.newBackendMigrationStatus >= 1

    /**
     * Sends a TrialRequest built with its default constructor values.
     */
    suspend fun startFreeTrial(): ApiResponse<TrialResponse> {
        return apiWrapper { api.startTrial(TrialRequest()) }
    }
}
