/*
 * Loads the app's typefaces once and resolves the user's chosen font. init must run before any
 * lateinit typeface, fontMap or currentTypeface is read, otherwise Kotlin throws
 * UninitializedPropertyAccessException. The keys in fontNames match the keys that init gives
 * fontMap, so a stored preference index maps to both a display name and a Typeface.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.pref.AppPreferences

object FontUtils {
    lateinit var light: Typeface
    lateinit var regular: Typeface
    lateinit var bold: Typeface
    lateinit var arabic: Typeface
    private const val trabdo = "tradbdo.ttf"
    /**
     * Same keys as fontMap, from 0 to 4, used for display names.
     */
    val fontNames = mapOf(
        0 to "Bitter",
        1 to "Regular",
        2 to "Koho",
        3 to "Nunito",
        4 to "Raleway"
    )
    lateinit var bitter: Typeface
    lateinit var koho: Typeface
    lateinit var nunito: Typeface
    lateinit var raleway: Typeface
    lateinit var fontMap: Map<Int, Typeface>

    @JvmStatic
    fun init(context: Context) {
        val assets = context.applicationContext.assets
        // The !! makes init throw if a font resource cannot be loaded.
        light = ResourcesCompat.getFont(context, R.font.light)!!
        regular = ResourcesCompat.getFont(context, R.font.regular)!!
        bold = ResourcesCompat.getFont(context, R.font.bold)!!
        // This font comes from the assets folder, not from font resources.
        arabic = Typeface.createFromAsset(assets, "fonts/$trabdo")
        bitter = ResourcesCompat.getFont(context, R.font.bitter)!!
        koho = ResourcesCompat.getFont(context, R.font.koho)!!
        nunito = ResourcesCompat.getFont(context, R.font.nunito)!!
        raleway = ResourcesCompat.getFont(context, R.font.raleway)!!
        fontMap = mapOf(
            0 to FontUtils.bitter,
            1 to FontUtils.regular,
            2 to FontUtils.koho,
            3 to FontUtils.nunito,
            4 to FontUtils.raleway
        )
    }

    val currentTypeface: Typeface
        get() {
            val fontType = AppPreferences.get.fontType
            // A preference value with no map entry, such as 7, falls back to the regular typeface.
            return fontMap[fontType] ?: regular
        }
}
