/*
 * Converts a language choice stored the old way into a saved language record. It is needed only
 * when an old index is present and no language code exists yet. finish looks the language up by
 * its stored id.
 */
package com.obdenor.obdenor.migration.migrations

import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.migration.Migration
import com.obdenor.obdenor.utilities.LocaleHelper

class LanguageMigration(
        private val pref: AppPreferences
) : Migration(1, "mig_1") {

    override fun isNeeded(): Boolean {
            return pref.languageIndex2.isNotEmpty() && pref.langCode2.isEmpty()
        }

    override fun finish() {
        val langPref = LocaleHelper.languages.firstOrNull { it.id == pref.langId }
        // An id that matches no known language leaves the preferences untouched.
        if (langPref != null) {
            pref.saveLanguage(langPref)
        }
    }
}
