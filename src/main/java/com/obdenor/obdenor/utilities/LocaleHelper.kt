/*
 * Holds the app's language list and switches the locale of the app's resources.
 * applyLanguageFromApiValue maps a numeric value to a locale code through two parallel string
 * arrays and passes it to applyLocale, which writes the locale into the resource configuration.
 * getCurrentLocale reads the locale back from the application's configuration.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import com.obdenor.obdenor.FaziletApplication
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.LangPref
import java.util.Locale

/**
 * 19 dil desteği: LangPref (Türkçe, İngilizce, Arapça, Almanca, Hollandaca, vb.).
 * Liste yerel olarak tutulur; veritabanından okunmaz.
 */
object LocaleHelper {

    /**
     * The first values run 0 to 18 in list order, while the second values run out of order and
     * skip 14, so one cannot stand in for the other.
     */
    val languages: List<LangPref> = listOf(
        LangPref(0, 1, "tr", "Türkçe"),
        LangPref(1, 2, "en", "English"),
        LangPref(2, 3, "nl", "Nederlands"),
        LangPref(3, 4, "de", "Deutsch"),
        LangPref(4, 6, "id", "Bahasa Indonesia"),
        LangPref(5, 7, "ky", "Кыргызча"),
        LangPref(6, 8, "fa", "فارسی"),
        LangPref(7, 9, "az", "Azərbaycanca"),
        LangPref(8, 10, "sq", "Shqip"),
        LangPref(9, 11, "kk", "Қазақша"),
        LangPref(10, 12, "ka", "ქართული"),
        LangPref(11, 13, "ru", "Русский"),
        LangPref(12, 16, "ms", "Bahasa Melayu"),
        LangPref(13, 17, "fr", "Français"),
        LangPref(14, 18, "uz", "Ўзбекча"),
        LangPref(15, 19, "tg", "Тоҷикӣ"),
        LangPref(16, 20, "ur", "Urdu"),
        LangPref(17, 15, "uk", "Український"),
        LangPref(18, 5, "ar", "العربية")
    )

    /**
     * Güncel locale; Application context'inin ayarlarından okunur.
     */
    @JvmStatic
    fun getCurrentLocale(): Locale {
        // Before the application instance exists, or when there is no configuration, English is
        // returned.
        if (!FaziletApplication.hasInstance()) return Locale("en")
        val resources = FaziletApplication.getInstance().resources
        val config = resources?.configuration ?: return Locale("en")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the configuration holds a locale list, and its first entry is the
            // primary locale.
            config.locales[0]
        } else {
            config.locale
        }
    }

    /**
     * API / eski değer (langId) ile seçilen dili uygular.
     */
    @JvmStatic
    fun applyLanguageFromApiValue(context: Context, apiValue: Int) {
        val languageLocale = context.resources.getStringArray(R.array.pref_language_locale)
        val languageValues = context.resources.getStringArray(R.array.pref_language_values_api)
        // Eşleşen son değerin indeksi kullanılır
        var index = 0
        // Entries that are not numbers are skipped. With values "1", "2", "2" and apiValue 2 the
        // index is 2, and with no match it stays 0, the first locale.
        for (i in languageValues.indices) {
            val value = languageValues[i].toIntOrNull() ?: continue
            if (value == apiValue) {
                index = i
            }
        }
        // The two arrays are matched by position, so an index past the end of the locale array
        // applies nothing.
        if (languageLocale.size > index) {
            val languageCode = languageLocale[index]
            applyLocale(context, languageCode)
        }
    }

    /**
     * Belirli bir locale uygular (örn. "tr", "en").
     */
    @JvmStatic
    fun applyLocale(context: Context, code: String) {
        val locale = Locale(code)
        val resources = context.resources
        val dm: DisplayMetrics = resources.displayMetrics
        val conf: Configuration = resources.configuration
        val sdk = Build.VERSION.SDK_INT
        // The configuration object comes from the passed context's resources and is pushed to both
        // the application's resources and the context's resources.
        conf.setLocale(locale)
        context.applicationContext.resources.updateConfiguration(conf, dm)
        resources.updateConfiguration(conf, dm)
        if (sdk >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(conf)
        } else {
            resources.updateConfiguration(conf, dm)
        }
    }
}
