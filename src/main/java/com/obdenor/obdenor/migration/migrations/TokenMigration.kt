/*
 * Defines migration 4, which is needed only when the state stored under its own key is exactly 1.
 * Finishing it pushes the stored token through the string store's write path again.
 */
package com.obdenor.obdenor.migration.migrations

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.common.pref.StringStore
import com.obdenor.obdenor.migration.Migration

class TokenMigration(
        private val tokenHolder: StringStore,
        private val pref: AppPreferences
) : Migration(4, "mig_4", 226) {

    override fun isNeeded(): Boolean =
        pref.getMigrationState("mig_4") == 1

    override fun finish() {
        // Writes the stored token back unchanged
        tokenHolder.write(tokenHolder.read())
    }

    companion object
}
