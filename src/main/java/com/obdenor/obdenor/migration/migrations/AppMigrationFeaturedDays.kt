/*
 * Migration 5 (build 226) marks the what's-new dialog as seen, fetches featured days remotely and
 * saves them locally under the current language.
 */
package com.obdenor.obdenor.migration.migrations

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.data.LocalContent
import com.obdenor.obdenor.data.RemoteContentImpl
import com.obdenor.obdenor.migration.SuspendableMigration

class AppMigrationFeaturedDays(
    private val pref: AppPreferences,
    private val local: LocalContent,
    private val remote: RemoteContentImpl
) : SuspendableMigration(5, "mig_5", 226) {

    override fun isNeeded(): Boolean {
        return pref.getMigrationState("mig_5") == 1
    }

    override suspend fun suspendMigrate(): Any? {
        // 225 is one below this migration's build of 226; it is written before the fetch, so it
        // stays even if the fetch fails.
        pref.lastWhatsNewDialogSeenVersion = 225L

        val feature = remote.getFeaturedDays()
        feature.success?.let {
            local.saveHijriEvents(pref.langId, it)
        }
        // Returns null on success, otherwise the fetch error.
        return feature.error
    }

    companion object
}
