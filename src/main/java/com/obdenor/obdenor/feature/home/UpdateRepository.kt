/*
 * Declares a suspending update check keyed by districts, language and year.
 */
package com.obdenor.obdenor.feature.home

import com.obdenor.obdenor.model.network.ApiResponse
import com.obdenor.obdenor.model.network.CheckUpdateResponse

interface UpdateRepository {
    suspend fun checkUpdate(districts: String, lang: Int, year: Int): ApiResponse<CheckUpdateResponse>
}
