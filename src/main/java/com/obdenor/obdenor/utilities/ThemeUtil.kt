/*
 * Applies the stored night-mode preference and resolves theme attributes into resources. String
 * theme values dark and light force night mode on or off, and anything else follows the system.
 * getResource yields an attribute's resource id, which getColorAttr and getDrawableAttr then load.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.common.pref.AppPreferences

object ThemeUtil {

    const val dark = "0"
    const val light = "1"
    const val auto = "2"

    @JvmStatic
    fun applyTheme() {
        val themeValue = AppPreferences.get.theme
        val mode: Int = when (themeValue) {
            dark -> AppCompatDelegate.MODE_NIGHT_YES
            light -> AppCompatDelegate.MODE_NIGHT_NO
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun getResource(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        // Passing true follows references; if the attribute is not found, resourceId keeps its
        // default of 0.
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    fun getColorAttr(context: Context, @AttrRes attr: Int): Int {
        return ContextCompat.getColor(context, getResource(context, attr))
    }

    // Function to convert dp into px.
    fun dp2px(context: Context, dp: Int): Float {
        val r = context.resources
        // Multiplies by display density, so 8 dp at density 2.0 gives 16.0 px.
        return dp * r.displayMetrics.density
    }

    fun getDrawableAttr(context: Context, @AttrRes attr: Int): Drawable? {
        return ContextCompat.getDrawable(context, getResource(context, attr))
    }
}
