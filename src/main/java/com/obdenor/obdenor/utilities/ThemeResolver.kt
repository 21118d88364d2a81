package com.obdenor.obdenor.utilities

import android.content.Context
import androidx.annotation.AttrRes
import com.obdenor.obdenor.common.pref.AppPreferences

/** The app theme: applies the saved choice and resolves theme values (ThemeUtil does the work). */
object ThemeResolver {

    operator fun invoke() = ThemeUtil.applyTheme()

    fun resolveColor(context: Context, @AttrRes attr: Int) = ThemeUtil.getColorAttr(context, attr)

    fun dpToPx(context: Context, dp: Int) = ThemeUtil.dp2px(context, dp)

    fun isLightTheme() = AppPreferences.get.theme != ThemeUtil.dark
}
