/*
 * Rebuilds the side navigation menu by inflating rows into the activity's llNavItems container.
 * populate clears the container and adds the items in a fixed order, with separators between
 * groups. Each row gets a numeric view id, and tapping a row passes that id to the click lambda,
 * so callers tell rows apart only by id. The video row depends on a preference, and the spacer and
 * purchase row depend on auth.isRememberMe, so calling populate again after either changes
 * rebuilds the menu to match.
 */
package com.obdenor.obdenor.feature.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.setTintFromAttr
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.utilities.FontManager
import com.google.android.material.navigation.NavigationView

object NavMenuBuilder {
    @JvmStatic
    fun populate(
            activity: BaseMvvmActivity,
            nav: NavigationView,
            auth: AuthDataSource,
            click: (Int) -> Unit
    ) {
        // The work is posted to the NavigationView's message queue, so the rows are built later on
        // the main thread rather than during this call.
        nav.post {
            // initialize navigation item container
            val llNavMenu: LinearLayout = activity.findViewById(R.id.llNavItems)
            val inflater = activity.layoutInflater
            // remove all children before re-populating
            llNavMenu.removeAllViews()

            val home = activity.getString(R.string.menu_home)
            // The ids do not follow display order; for example, 2009 and 2012 appear between lower
            // ids. The click handler must therefore match on the number, not on the row's
            // position.
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_ana_sayfa, home, 2000, click = click))

            val frontContent = activity.getString(R.string.menu_frontcontent)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_hadisi_serif, frontContent, 2001, click = click))

            val backContent = activity.getString(R.string.menu_backcontent)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_arka_sayfa, backContent, 2002, click = click))

            val imsak = activity.getString(R.string.imsakiye)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_calendar_month, imsak, 2009, click = click))

            val qibla = activity.getString(R.string.menu_qibla)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_compass, qibla, 2004, click = click))

            val featuredDays = activity.getString(R.string.featured_days)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_moon, featuredDays, 2012, isNew = true, click = click))

            val knowledge = activity.getString(R.string.menu_knowledgebase)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_muhim_bilgiler, knowledge, 2003, click = click))

            llNavMenu.addView(createSeparator(inflater, llNavMenu))

            val ilmihal = activity.getString(R.string.menu_ilmihal)
            // A null tint keeps the icon's own colours, because createMenuItem skips the tint call
            // when tint is null.
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_ilmihal, ilmihal, 2007, tint = null, click = click))

            if (AppPreferences.instance.showVideoInMenu) {
                val video = activity.getString(R.string.menu_video)
                llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_video, video, 2008, click = click))
            }

            llNavMenu.addView(createSeparator(inflater, llNavMenu))

            val gift = activity.getString(R.string.menu_gift)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.gift_fill, gift, 2011, isNew = true, click = click))

            val profile = activity.getString(R.string.menu_profile)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_menu_profile, profile, 2006, click = click))

            llNavMenu.addView(createSeparator(inflater, llNavMenu))

            val settings = activity.getString(R.string.menu_settings)
            llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_ayarlar, settings, 2005, click = click))

            if (auth.isRememberMe()) {
                llNavMenu.addView(createSpacer(llNavMenu.context))

                val purchase = activity.getString(R.string.purchase)
                // This row takes its tint from the alternativeActiveColor attribute instead of the
                // default activeColorDarker.
                llNavMenu.addView(createMenuItem(inflater, llNavMenu, R.drawable.ic_bag_circle, purchase, 2010, tint = R.attr.alternativeActiveColor, click = click))
            }
        }
    }

    /**
     * Passing the parent with attachToRoot false lets the parent's layout params apply, while the
     * caller still adds the view itself with addView.
     */
    private fun createSeparator(inflater: LayoutInflater, layout: LinearLayout) = inflater.inflate(R.layout.layout_nav_menu_section, layout, false)

    // the view id identifies the item in the click callback
    private fun createMenuItem(
            inflater: LayoutInflater,
            layout: LinearLayout,
            iconRes: Int,
            title: String,
            viewId: Int,
            tint: Int? = R.attr.activeColorDarker,
            isNew: Boolean = false,
            click: (Int) -> Unit
    ): View {
        return inflater.inflate(R.layout.layout_nav_menu_item, layout, false).apply {
            val icon = findViewById<ImageView>(R.id.ivMenuItemIcon)
            // Replaces the inflated root's id with viewId. The click listener reads the id back
            // through it.id, because it is this row.
            id = viewId
            icon.setImageResource(iconRes)
            // Resolves the colour from a theme attribute and applies it to the icon.
            tint?.let(icon::setTintFromAttr)
            findViewById<TextView>(R.id.tvNavItemText).apply {
                text = title
                typeface = FontManager.regular
            }
            // Only rows created with isNew = true show the tvNew label; on all other rows it is
            // left as inflated.
            if (isNew) findViewById<TextView>(R.id.tvNew).setVisible()
            setOnClickListener { click(it.id) }
        }
    }

    private fun createSpacer(context: Context): View {
        // getDimension returns pixels as a float, and toInt drops the fraction, so 16.5px becomes
        // 16.
        val height = context.resources.getDimension(R.dimen.margin_default).toInt()
        // The zero width and the margin_default height produce an empty vertical gap with no
        // content.
        return View(context).apply { layoutParams = LinearLayout.LayoutParams(0, height) }
    }
}
