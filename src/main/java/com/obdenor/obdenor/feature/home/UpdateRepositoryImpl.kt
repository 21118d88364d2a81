/*
 * Exposes two ApiService calls, wrapped by apiWrapper, as suspend functions: fetching
 * subscriptions and checking for updates.
 */
package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper

class UpdateRepositoryImpl(
    private val newApi: ApiService
) {

    suspend fun subscriptions() = apiWrapper {
        newApi.getSubscriptions()
    }

    suspend fun checkUpdate(
        districtId: String,
        year: Int
    ) = apiWrapper {
        // A district id that is not an integer, such as "abc", is sent as 0.
        newApi.checkUpdate(year, districtId.toIntOrNull() ?: 0)
    }
}
