/*
 * Sends the current login token, the stored subscription expiry and the old sponsor's image URL to
 * the backend's migration endpoint, then replaces the saved session with the one it returns.
 * isNeeded runs the migration only while the stored status is below 1 and a legacy token id above
 * 0 is stored. suspendMigrate makes the single network call through apiWrapper, writes new data
 * only on success, and returns the wrapper's error.
 */
package com.obdenor.obdenor.migration.migrations

import com.obdenor.obdenor.common.ext.runOrNull
import com.obdenor.obdenor.common.model.LegacyData
import com.obdenor.obdenor.common.model.MigrationRequest
import com.obdenor.obdenor.mvp.model.Sponsor as OldSponsor
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.migration.SuspendableMigration
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import com.obdenor.obdenor.utilities.GsonProvider

class AppMigrationNewBackend(
        private val pref: AppPreferences,
        private val api: ApiService,
        private val auth: AuthDataSource,
) : SuspendableMigration(2, "mig_2") {

    private val gson by lazy { GsonProvider.get() }

    override fun isNeeded(): Boolean =
        pref.newBackendMigrationStatus2 < 1 && pref.accessTokenId2 > 0

    // Returns the error of the migration call, if any
    override suspend fun suspendMigrate() = run {
        // If runOrNull yields null for the stored sponsor JSON, the request goes out with a null
        // image URL rather than aborting.
        val sponsor = runOrNull {
            gson.fromJson(pref.sponsor2, OldSponsor::class.java)
        }

        val request = MigrationRequest(
                auth.getToken(),
                pref.subsExpireDate2,
                sponsor?.imageUrl
        )

        // When success is null, no preference is changed.
        apiWrapper { api.migrateMe(request) }.apply {
            success?.also {
                // Built before saveAuthDataNew is called, so the legacy record keeps the token read
                // before the new session is stored.
                val data = LegacyData(tokenId = pref.accessTokenId2, tokenHash = auth.getToken())
                auth.saveAuthDataNew(
                        token = it.login.token,
                        expiresAt = it.subscription?.expiresAt,
                        user = it.login.user
                )
                pref.sponsor = gson.toJson(it.sponsor)
                pref.legacyData = GsonProvider.get().toJson(data)
                // Zeroing the old token id runs only after the new session is saved.
                pref.accessTokenId = 0
                pref.newBackendMigrationStatus = 1
            }
        }.error
    }
}
