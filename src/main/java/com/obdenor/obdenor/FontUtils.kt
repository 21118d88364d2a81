/*
 * Loads three typefaces from the app's fonts assets and shares them; init must run before light,
 * regular or bold is read, or lateinit access throws.
 */
package com.obdenor.obdenor

import android.content.Context
import android.graphics.Typeface

object FontUtils {

    private const val bariolLight = "Bariol_Light.otf"
    private const val bariolRegular = "Bariol_Regular.otf"
    private const val bariolBold = "Bariol_Bold.otf"

    lateinit var light: Typeface
    lateinit var regular: Typeface
    lateinit var bold: Typeface

    @JvmStatic
    fun init(context: Context) {

        // Assets are taken from the application context rather than the passed context.
        val assets = context.applicationContext.assets

        light = Typeface.createFromAsset(assets, "fonts/$bariolLight")
        regular = Typeface.createFromAsset(assets, "fonts/$bariolRegular")
        bold = Typeface.createFromAsset(assets, "fonts/$bariolBold")
    }

}
