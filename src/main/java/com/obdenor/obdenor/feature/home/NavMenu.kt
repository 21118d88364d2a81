/*
 * Builds the navigation drawer's item list by hand inside the llNavItems container, one inflated
 * row per action. Each row's view id is set to its action constant, so a single click callback
 * receives that constant and decides what to do. Rebuilding clears the container first. The video
 * row appears only when a preference flag is set.
 */
package com.obdenor.obdenor.feature.home

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseActivity
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.ext.setThemedTintColor
import com.obdenor.obdenor.utilities.FontUtils
import com.google.android.material.navigation.NavigationView

object NavMenu {

    /**
     * These values serve both as the view ids of the rows and as the argument passed to the click
     * callback.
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
    fun fillMenu(activity: BaseActivity, nav: NavigationView, click: (menuId: Int) -> Unit) {

        // The block runs later on the UI thread, so the container lookup and the preference read
        // happen then, not when fillMenu is called.
        nav.post {

            // The lookup goes through the activity rather than nav, so llNavItems must exist in
            // the activity's view hierarchy when the block runs.
            val container: LinearLayout = activity.findViewById(R.id.llNavItems)
            val inflater = activity.layoutInflater

            // Clearing first means a repeated call replaces the rows instead of appending
            // duplicates.
            container.removeAllViews()

            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_ana_sayfa,
                    activity.getString(R.string.menu_home),
                    ACTION_HOME,
                    true,
                    click
                )
            )

            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_hadisi_serif,
                    activity.getString(R.string.menu_frontcontent),
                    ACTION_HADIS,
                    true,
                    click
                )
            )


            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_arka_sayfa,
                    activity.getString(R.string.menu_backcontent),
                    ACTION_ARKA_SAYFA,
                    true,
                    click
                )
            )

            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_muhim_bilgiler,
                    activity.getString(R.string.menu_knowledgebase),
                    ACTION_INFO,
                    true,
                    click
                )
            )

            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_compass,
                    activity.getString(R.string.menu_qibla),
                    ACTION_COMPASS,
                    true,
                    click
                )
            )

            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_ayarlar,
                    activity.getString(R.string.menu_settings),
                    ACTION_SETTINGS,
                    true,
                    click
                )
            )

            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_menu_profile,
                    activity.getString(R.string.menu_profile),
                    ACTION_PROFILE,
                    true,
                    click
                )
            )

            // This is the only row built with tinting off, so its icon keeps the drawable's own
            // colours.
            container.addView(
                inflateItem(
                    inflater,
                    container,
                    R.drawable.ic_ilmihal,
                    activity.getString(R.string.menu_ilmihal),
                    ACTION_ILMIHAL,
                    false,
                    click
                )
            )

            // Because the flag is read each time the menu is built, the video row's presence
            // changes only after fillMenu runs again.
            if (PrefWrapper.get.showVideoInMenu) {
                container.addView(
                    inflateItem(
                        inflater,
                        container,
                        R.drawable.ic_video,
                        activity.getString(R.string.menu_video),
                        ACTION_VIDEO,
                        true,
                        click
                    )
                )
            }
        }
    }


    /**
     * Inflates without attaching, so a caller would still have to add the returned view itself.
     */
    private fun inflateSection(inflater: LayoutInflater, parent: LinearLayout): View {
        return inflater.inflate(R.layout.layout_nav_menu_section, parent, false)
    }

    private fun inflateItem(
        inflater: LayoutInflater,
        parent: LinearLayout,
        icon: Int,
        text: String,
        viewId: Int,
        onClickTint: Boolean,
        click: (menuId: Int) -> Unit
    ): View {
        // Passing the parent with attachToRoot false gives the row the LinearLayout's layout
        // params but leaves adding it to fillMenu.
        val viewItem = inflater.inflate(R.layout.layout_nav_menu_item, parent, false)
        val ivItemIcon = viewItem.findViewById<ImageView>(R.id.ivMenuItemIcon)
        // The listener below reports this id, so overwriting it here is what links a tap to its
        // action constant.
        viewItem.id = viewId
        ivItemIcon.setImageResource(icon)
        if (onClickTint) {
            // The tint is resolved from the theme's activeColor attribute.
            ivItemIcon.setThemedTintColor(R.attr.activeColor)
        }
        val tvItemText = viewItem.findViewById<TextView>(R.id.tvNavItemText)
        tvItemText.text = text
        tvItemText.typeface = FontUtils.regular
        // The click reports the view's id as it is at tap time, which is the action constant set
        // above.
        viewItem.setOnClickListener {
            click(
                it.id
            )
        }
        return viewItem
    }
}
