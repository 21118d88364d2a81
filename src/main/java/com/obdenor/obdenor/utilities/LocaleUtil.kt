/*
 * Reads the app's current locale and switches resources to the locale chosen by a numeric language
 * id. The id is matched against one string array of numbers, and the matching position picks a
 * locale code from a parallel array. Both the application and the given context resources then get
 * the new configuration.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.obdenor.obdenor.R
import com.obdenor.obdenor.FaziletApplication
import java.util.Locale

object LocaleUtil {

    @JvmStatic
    fun current(): Locale {
        val configuration =
            FaziletApplication.getInstance()?.resources?.configuration ?: return Locale("en")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun updateLanguageConfiguration(context: Context, languageId: Int) {
        val languageArr = context.resources.getStringArray(R.array.pref_language_locale)
        val languageVal = context.resources.getStringArray(R.array.pref_language_values_api)
        // Stays 0 when no value matches, so an unknown id picks the first locale; with duplicate
        // matches the last wins.
        var pos = 0
        for ((index, value) in languageVal.withIndex()) {
            val intValue = value.toIntOrNull()
            if (intValue != null && intValue == languageId)
                pos = index
        }

        // Leaves the configuration unchanged if the locale array has no entry at that position.
        val locale = if (languageArr.size > pos) Locale(languageArr[pos])
        else return

        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale)
        } else {
            configuration.locale = locale
        }

        context.applicationContext.resources.updateConfiguration(configuration, displayMetrics)
        resources.updateConfiguration(configuration, displayMetrics)

        // Updating configuration for newer apis
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(configuration)
        } else {
            resources.updateConfiguration(configuration, displayMetrics)
        }
    }
}
