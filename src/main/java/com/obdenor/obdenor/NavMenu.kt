/*
 * Builds the navigation drawer's version label and item rows in code. fillMenu clears the item
 * container and inflates one row per ACTION_ constant in a fixed order, adding the video row only
 * when the preference flag is set. Each row's view id is its action code, so a tap passes that
 * code to the caller's click callback. Rows use FontUtils.regular, so FontUtils.init must have run
 * before the posted block executes.
 */
package com.obdenor.obdenor

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.obdenor.obdenor.ext.getAppVersionCode
import com.obdenor.obdenor.utilities.PreferencesManager
import com.google.android.material.navigation.NavigationView

object NavMenu {
    /**
     * Each code is set as a row's view id and is the value the click callback receives.
     */
    const val ACTION_HOME = 2000
    const val ACTION_HADIS = 2001
    const val ACTION_ARKA_SAYFA = 2002
    const val ACTION_INFO = 2003
    const val ACTION_COMPASS = 2004
    const val ACTION_SETTINGS = 2005
    const val ACTION_PROFILE = 2006
    const val ACTION_ILMIHAL = 2007
    const val ACTION_VIDEO = 2008

    @JvmStatic
    fun fillMenu(activity: MainActivity, nav: NavigationView, click: (id: Int) -> Unit) {
        // Posted to the view's message queue, so the block runs later rather than during this
        // call.
        nav.post {
            val version = activity.findViewById<TextView>(R.id.tvNavVersion)
            val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            val versionCode: Int = getAppVersionCode(activity)
            // For versionName 2.3 and version code 45 the label reads v2.3-45.
            version.text = "v" + pInfo.versionName + "-" + versionCode


            val container = activity.findViewById<LinearLayout>(R.id.llNavItems)

            val inflater = activity.layoutInflater

            // Clearing first stops repeated calls from stacking duplicate rows.
            container.removeAllViews()

            container.addView(inflateItem(inflater, container, R.drawable.ic_ana_sayfa, activity.getString(R.string.menu_home), ACTION_HOME, true, click))
            container.addView(inflateItem(inflater, container, R.drawable.ic_hadisi_serif, activity.getString(R.string.menu_ayet_hadis), ACTION_HADIS, true, click))
            container.addView(inflateItem(inflater, container, R.drawable.ic_arka_sayfa, activity.getString(R.string.menu_arkasayfa), ACTION_ARKA_SAYFA, true, click))
            container.addView(inflateItem(inflater, container, R.drawable.ic_muhim_bilgiler, activity.getString(R.string.menu_info), ACTION_INFO, true, click))
            container.addView(inflateItem(inflater, container, R.drawable.ic_compass, activity.getString(R.string.menu_qibla), ACTION_COMPASS, true, click))
            container.addView(inflateItem(inflater, container, R.drawable.ic_ayarlar, activity.getString(R.string.settingsButton), ACTION_SETTINGS, true, click))
            container.addView(inflateItem(inflater, container, R.drawable.ic_menu_profile, activity.getString(R.string.menu_profile), ACTION_PROFILE, true, click))
            // Of the fixed rows, only this icon is left untinted (fillIcon false).
            container.addView(inflateItem(inflater, container, R.drawable.ic_ilmihal, activity.getString(R.string.menu_ilmihal), ACTION_ILMIHAL, false, click))
            val preferencesManager = PreferencesManager.get()
            // Read on each fill, so toggling the flag changes the menu only when fillMenu runs
            // again.
            if (preferencesManager.videoMenuVisible) {
                container.addView(inflateItem(inflater, container, R.drawable.ic_video, activity.getString(R.string.menu_video), ACTION_VIDEO, true, click))
            }
        }
    }

    private fun inflateItem(inflater: LayoutInflater, container: LinearLayout, icon: Int, text: String, action: Int, fillIcon: Boolean = true, click: (id: Int) -> Unit): View {
        // With attachToRoot false the row comes back unattached; fillMenu adds it to the
        // container.
        val view = inflater.inflate(R.layout.layout_nav_menu_item, container, false)
        val imageView = view.findViewById<ImageView>(R.id.ivMenuItemIcon)
        view.id = action
        imageView.setImageResource(icon)
        if (fillIcon) {
            // The tint recolours the icon with colorBackground.
            ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(inflater.context, R.color.colorBackground)))
        }
        val textView = view.findViewById<TextView>(R.id.tvNavItemText)
        textView.text = text
        textView.typeface = FontUtils.regular
        view.setOnClickListener {
            // it.id is the action code set above, so callers can branch on the ACTION_ values.
            click(it.id)
        }
        return view
    }

    private fun inflateSection(inflater: LayoutInflater, container: LinearLayout): View {
        return inflater.inflate(R.layout.layout_nav_menu_section, container, false)
    }
}
