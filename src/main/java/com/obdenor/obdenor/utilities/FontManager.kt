/*
 * Loads the app's typefaces into process-wide fields and picks the user's chosen body font.
 * initFonts must run before any field or getCurrentTypeface is read, because every typeface is
 * lateinit and reading one early throws.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.pref.AppPreferences

object FontManager {

    lateinit var light: Typeface
    lateinit var regular: Typeface
    lateinit var bold: Typeface
    lateinit var arabic: Typeface
    lateinit var bitter: Typeface
    lateinit var koho: Typeface
    lateinit var nunito: Typeface
    lateinit var raleway: Typeface
    lateinit var fontMap: Map<Int, Typeface>

    @JvmStatic
    fun initFonts(context: Context) {
        val assets = context.applicationContext.assets

        // The !! makes a missing font resource fail here with an exception rather than later.
        light = ResourcesCompat.getFont(context, R.font.light)!!
        regular = ResourcesCompat.getFont(context, R.font.regular)!!
        bold = ResourcesCompat.getFont(context, R.font.bold)!!
        arabic = Typeface.createFromAsset(assets, "fonts/" + "tradbdo.ttf")

        bitter = ResourcesCompat.getFont(context, R.font.bitter)!!
        koho = ResourcesCompat.getFont(context, R.font.koho)!!
        nunito = ResourcesCompat.getFont(context, R.font.nunito)!!
        raleway = ResourcesCompat.getFont(context, R.font.raleway)!!

        // Keys 0 to 4 match those of fontNames, and light, bold and arabic are not selectable
        // through this map.
        fontMap = mapOf(
            0 to bitter,
            1 to regular,
            2 to koho,
            3 to nunito,
            4 to raleway
        )
    }

    fun getCurrentTypeface(): Typeface {
        val fontType = AppPreferences.instance.fontType2
        // A stored choice outside 0 to 4, say 7, falls back to regular.
        return fontMap[fontType] ?: regular
    }

    val fontNames = mapOf(
        0 to "Bitter",
        1 to "Regular",
        2 to "Koho",
        3 to "Nunito",
        4 to "Raleway"
    )
}
