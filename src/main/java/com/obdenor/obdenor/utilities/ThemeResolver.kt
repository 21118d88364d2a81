package com.obdenor.obdenor.utilities

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.common.pref.AppPreferences

/** The app theme: applies the saved choice and resolves theme values (ThemeUtil does the work). */
object ThemeResolver {

    operator fun invoke() = ThemeUtil.applyTheme()

    fun resolveColor(context: Context, @AttrRes attr: Int) = ThemeUtil.getColorAttr(context, attr)

    fun getColorFromAttr(context: Context, @AttrRes attr: Int) = resolveColor(context, attr)

    fun dpToPx(context: Context, dp: Int) = ThemeUtil.dp2px(context, dp)

    fun isLightTheme() = AppPreferences.get.theme != ThemeUtil.dark

    fun isRoseTheme() = AppPreferences.get.theme == AppTheme.RoseTheme.id

    /** The saved theme again, e.g. after the preferences were reset. */
    fun reset() = invoke()

    fun resolve() = invoke()

    fun isLargeScreen() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /** The theme whose id or name is given; light when none matches. */
    fun findTheme(value: String): AppTheme =
        listOf(AppTheme.LightTheme, AppTheme.DarkTheme, AppTheme.RoseTheme)
            .firstOrNull { it.id == value || it.name == value } ?: AppTheme.LightTheme

    /** Sets the saved theme's style on the activity; call before super.onCreate. */
    fun applyTheme(activity: Activity) {
        activity.setTheme(
            when (AppPreferences.get.theme) {
                AppTheme.DarkTheme.id -> R.style.HomeTheme_Dark
                AppTheme.RoseTheme.id -> R.style.HomeTheme_Rose
                else -> R.style.HomeTheme_Light
            }
        )
    }

    /** Saves the theme, reports it and redraws the activity in it. */
    fun applyTheme(theme: AppTheme, activity: Activity?, analyticsRepo: AnalyticsTracker?) {
        AppPreferences.get.theme = theme.id
        analyticsRepo?.setUserProperty("theme", theme.name)
        invoke()
        activity?.recreate()
    }

    /** Colours the toolbar's location chip for the current theme. */
    fun applyTopLayout(container: View, title: TextView, arrow: ImageView, header: View, topMargin: View) {
        val color = resolveColor(container.context, R.attr.navIconColor)
        title.setTextColor(color)
        arrow.setColorFilter(color)
    }
}
