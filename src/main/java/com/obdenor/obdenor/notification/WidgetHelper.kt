/*
 * Draws the app's home-screen widgets from a JSON snapshot kept in AppPreferences.
 * refreshAllWidgets loads the snapshot and groups widget ids by the layout their provider uses.
 * updateWidget then builds one full RemoteViews per layout: click intents, theme, spinner state,
 * and either an empty-state panel or the hijri line, text, countdown and sticky content.
 * updateCountdownWidgets only patches the countdown text. showRefreshing sets the snapshot's
 * refreshing flag, redraws, starts a location update, and clears the flag 700 ms later.
 */
package com.obdenor.obdenor.notification

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.StickyNotificationData
import com.obdenor.obdenor.common.model.WidgetData
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.formatDateParts
import com.obdenor.obdenor.ext.formatDayLabel
import com.obdenor.obdenor.ext.formatDayName
import com.obdenor.obdenor.feature.auth.AuthControllerImpl
import com.obdenor.obdenor.feature.main.MainRepositoryImpl
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.settings.ReminderHelper
import com.obdenor.obdenor.feature.widget.CountdownWidget
import com.obdenor.obdenor.feature.widget.FaziletWidget
import com.obdenor.obdenor.feature.widget.TimesWidget
import com.obdenor.obdenor.feature.widget.Widget4
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.GsonProvider
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object WidgetHelper {

    /**
     * Builds a broadcast to RemoteViewReceiver. The request code is appWidgetId + 10,000, so the
     * default id 0 gives 10,000. Refresh and update intents share that code and are kept apart
     * only by their action.
     */
    private fun buildBroadcastIntent(
        context: Context,
        action: String,
        appWidgetId: Int? = 0,
        layoutId: Int? = 0
    ): PendingIntent? {
        val intent = Intent(context, RemoteViewReceiver::class.java).apply {
            this.action = action
            // With the default argument, the extra is the one-element array [0]. Only an explicit
            // null leaves the extra out.
            if (appWidgetId != null) putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, arrayOf(appWidgetId))
            if (layoutId != null) putExtra("LAYOUT", layoutId)
        }

        // A null id falls back to 0, so it also maps to request code 10,000.
        val requestCode = (appWidgetId ?: 0) + 10_000
        return PendingIntent.getBroadcast(context, requestCode, intent,
            ReminderHelper.pendingIntentFlags
        )
    }

    /**
     * Each of the four providers is keyed by its layout resource, because updateWidget and the
     * countdown patch both pick views by layout. A provider with no placed instances maps to an
     * empty array.
     */
    private fun getWidgetIdsByLayout(context: Context, manager: AppWidgetManager): Map<Int, IntArray> =
        mapOf(
            R.layout.widget_layout_big   to manager.getAppWidgetIds(ComponentName(context, FaziletWidget::class.java)),
            R.layout.widget_layout_mid   to manager.getAppWidgetIds(ComponentName(context, TimesWidget::class.java)),
            R.layout.widget_layout_small to manager.getAppWidgetIds(ComponentName(context, CountdownWidget::class.java)),
            R.layout.widget_layout_4     to manager.getAppWidgetIds(ComponentName(context, Widget4::class.java))
        )

    /**
     * Maps a position onto bands 70 wide. Example: position 100 fails 2*70-30=110<100 and returns
     * 1; 150 passes at i=2, fails at i=3 (180), and returns 2. So 1 covers everything up to 110, 2
     * covers 111–180, 3 covers 181–250, and negatives also give 1.
     */
    fun getPageIndex(position: Int): Int  {
        var i = 2
        while (i*70 -30 < position)
            i++
        return i-1
    }
    /**
     * Only a JSON syntax error is turned into null. Other exceptions from parsing reach the
     * caller.
     */
    fun loadWidgetData(): WidgetData? = try {
        GsonProvider.gson.fromJson(
            AppPreferences.getInstance().getWidgetData2(),
            WidgetData::class.java
        )
    } catch (e: JsonSyntaxException) { null }

    /**
     * Returns false when context is null. Otherwise it returns true as soon as at least one
     * instance of the given provider class is placed.
     */
    fun hasWidgetInstances(context: Context?, widget: Class<*>): Boolean {
        if (context == null) return false
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(ComponentName(context, widget))
        return ids.isNotEmpty()
    }

    /**
     * The fixed request code 1000 is kept apart from 1001/1002 in bindWidget4Details and from the
     * 10,000+ range used for broadcasts.
     */
    fun createOpenAppIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context, 1000, Intent(context, MainActivity::class.java),
        ReminderHelper.pendingIntentFlags
    )

    fun createRefreshIntent(context: Context) = buildBroadcastIntent(
        context,"action_refresh_widget")

    /**
     * If serialization throws, an empty string is stored in place of the previous snapshot.
     */
    fun saveWidgetData(data: WidgetData?) {
        val json = try {
            GsonProvider.gson.toJson(data)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        AppPreferences.getInstance().widgetData = json
    }

    /**
     * A null PendingIntent skips send. A cancelled one makes send throw the declared exception.
     */
    @Throws(PendingIntent.CanceledException::class)
    fun triggerWidgetUpdate(context: Context) {
        buildBroadcastIntent(context, "action_widget_update")?.send()
    }

    fun showRefreshing(context: Context, repo: MainRepositoryImpl) {
        val data = WidgetHelper.loadWidgetData()

        data?.refreshing = true
        AppPreferences.getInstance().widgetData = GsonProvider.gson.toJson(data)
        WidgetHelper.refreshAllWidgets(context)

        // The spinner is cleared after 700 ms whether or not locationChanged has finished. The
        // location job is then cancelled 3000 ms later, so it gets about 3.7 s in total.
        GlobalScope.launch {
            // A child of the outer coroutine, so it runs alongside the delays below instead of
            // blocking them.
            val job = launch {
                WidgetLocation.get(context).locationChanged(repo)
            }
            delay(700)
            data?.refreshing = false
            AppPreferences.getInstance().widgetData = GsonProvider.gson.toJson(data)
            WidgetHelper.refreshAllWidgets(context)
            delay(3000)
            job.cancel()
        }
    }

    fun updateCountdownWidgets(
        context: Context,
        data: StickyNotificationData
    ) {
        val manager = AppWidgetManager.getInstance(context)
        // This can be negative once the countdown time has passed; it is passed on unchanged.
        val remaining = data.countDown - System.currentTimeMillis()
        for ((layout, ids) in getWidgetIdsByLayout(context, manager)) {
            val remoteViews = RemoteViews(context.packageName, layout)
            remoteViews.setTextViewText(R.id.widgetCountdownText, NotificationHelper.formatCountdown(remaining))
            remoteViews.setViewVisibility(R.id.widgetCountdownText, View.VISIBLE)
            // A partial update merges into the views already shown, so intents and theme from
            // updateWidget stay in place. Each layout needs its own RemoteViews because the ids
            // are grouped per layout.
            manager.partiallyUpdateAppWidget(ids, remoteViews)
        }
    }

    fun refreshAllWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        val data = loadWidgetData()
        for ((layout, ids) in getWidgetIdsByLayout(context, manager))
            updateWidget(context, ids, data, layout)
    }

    private fun updateWidget(
        context: Context,
        appWidgetIds: IntArray,
        data: WidgetData?,
        layoutId: Int
    ) {
        val manager = AppWidgetManager.getInstance(context)
        val remoteViews = RemoteViews(context.packageName, layoutId)
        // Login is checked before the snapshot, so a logged-out user sees the empty panel even
        // when data exists.
        val isLoggedIn = AuthControllerImpl.get.hasSavedAuthData()

        remoteViews.setOnClickPendingIntent(R.id.rlWidgetContainer, createOpenAppIntent(context))
        remoteViews.setOnClickPendingIntent(R.id.rlWidgetRefresh, createRefreshIntent(context))
        applyTheme(context, remoteViews, layoutId)

        // The spinner and refresh icon are swapped before the content checks, so they reflect the
        // refreshing flag even on the empty panel.
        if (data?.refreshing == true) {
            remoteViews.setViewVisibility(R.id.pbWidgetRefresh, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.refresh, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.pbWidgetRefresh, View.GONE)
            remoteViews.setViewVisibility(R.id.refresh, View.VISIBLE)
        }
        // Only the missing-district case sets a specific message. The first two cases keep
        // whatever text tvWidgetEmptyInfo already has in the layout.
        if (!isLoggedIn) {
            showEmptyMessage(remoteViews)
        }
        else if (data == null) {
            showEmptyMessage(remoteViews)
        }
        else if (!data.hasDefaultDistrict) {
            showEmptyMessage(
                remoteViews,
                context.getString(R.string.timesview_noloc)
            )
        } else {
            remoteViews.setViewVisibility(R.id.rlWidgetSecure, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.rlWidgetEmpty, View.GONE)

            val hd = data.hijriDate ?: ""
            var text = ""
            // The last five characters are dropped: a 15-character date keeps its first 10. A date
            // of five or fewer characters is dropped entirely, and then the " - " separator is
            // skipped too, leaving only the day label.
            if(hd.length > 5)
                text += hd.substring(0, hd.length-5)
            if(text.isNotEmpty())
                text += " - "
            text += (formatDayLabel(DateUtils.todayMidnight()))

            remoteViews.setTextViewText(R.id.tvWidgetTvHijri, text)
            remoteViews.setTextViewText(R.id.tvWidgetFrontContent, data.hadis)

            // A missing sticky entry or a zero countdown counts as already expired. INVISIBLE
            // keeps the panel's space in the layout, unlike GONE.
            val cDown = data.sticky?.countDown ?: 0L
            if(cDown > System.currentTimeMillis()) {
                val remainingTime = cDown-System.currentTimeMillis()
                StickyNotificationViews.updateRemainingTime(remoteViews,
                    remainingTime)
                remoteViews.setViewVisibility(R.id.rlWidgetRemaining, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.rlWidgetRemaining, View.INVISIBLE)
            }

            data.sticky?.let {
                StickyNotificationViews.bindWidget(
                    context,
                    remoteViews,
                    it
                )
            }
            // Runs only for widget_layout_4, and it replaces the hijri line set above with the
            // untrimmed date.
            bindWidget4Details(context, remoteViews, data, layoutId)
        }
        // updateAppWidget replaces the whole view, which is why every pass rebinds the click
        // intents and theme.
        manager.updateAppWidget(appWidgetIds, remoteViews)
    }


    /**
     * Themes "0" and "3" each pick their own colors and backgrounds. Any other value falls to the
     * else branch.
     */
    private fun applyTheme(context: Context, views: RemoteViews, layoutId: Int) {
        val theme = AppPreferences.getInstance().getTheme2()

        val textColor: Int
        val iconTint: Int
        val containerRes: Int
        val remainingRes: Int

        when (theme) {
            "0" -> {
                textColor = ContextCompat.getColor(context, R.color.darkTextColor)
                iconTint = ContextCompat.getColor(context, R.color.lightActiveColor)
                containerRes = R.drawable.bg_widget_rounded_dark
                remainingRes = R.drawable.bg_widget_rounded_dark
            }

            "3" -> {
                textColor = ContextCompat.getColor(context, R.color.lightTextColor)
                iconTint = ContextCompat.getColor(context, R.color.roseColorPrimary)
                containerRes = R.drawable.shape_page_bg_rose
                remainingRes = R.drawable.bg_widget_rounded_rose
            }

            else -> {
                textColor = ContextCompat.getColor(context, R.color.lightTextColor)
                iconTint = ContextCompat.getColor(context, R.color.lightActiveColor)
                containerRes = R.drawable.bg_widget_rounded_white
                remainingRes = R.drawable.bg_widget_rounded_white
            }
        }

        views.setInt(R.id.rlWidgetContainer, "setBackgroundResource", containerRes)
        views.setInt(R.id.ivWidgetCompass, "setColorFilter", iconTint)
        views.setInt(R.id.ivWidgetAllTimes, "setColorFilter", iconTint)

        views.setTextColor(R.id.tvWidgetTvHijri, textColor)
        views.setTextColor(R.id.tvWidgetRemainingLabel, textColor)
        views.setTextColor(R.id.tvWidgetFrontContent, textColor)
        // The mid layout and layout 4 keep the remaining-panel background defined in their layout
        // files.
        if(layoutId != R.layout.widget_layout_mid && layoutId != R.layout.widget_layout_4)
            views.setInt(R.id.rlWidgetRemaining, "setBackgroundResource", remainingRes)

        views.setTextColor(R.id.tvWidgetDateDay, textColor)
        views.setTextColor(R.id.tvWidgetDateMonth, textColor)
        views.setTextColor(R.id.tvWidgetDateDayName, textColor)
        views.setTextColor(R.id.tvWidgetTvHijri, textColor)
        views.setTextColor(R.id.tvAppName, textColor)
    }


    private fun bindWidget4Details(
        context: Context,
        views: RemoteViews,
        data: WidgetData,
        layoutId: Int
    ) {
        // Returns early for every layout except widget_layout_4, so callers can invoke it for any
        // layout.
        if (layoutId != R.layout.widget_layout_4) return

        val dayName = formatDayName(DateUtils.todayMidnight())
        // Destructuring needs at least three space-separated parts; fewer throw
        // IndexOutOfBoundsException. A fourth or later part is ignored.
        val (day, month, year) = formatDateParts(DateUtils.todayMidnight()).split(" ")

        views.setTextViewText(R.id.tvWidgetDateDay, day)
        views.setTextViewText(R.id.tvWidgetDateMonth, "$month $year")
        views.setTextViewText(R.id.tvWidgetDateDayName, dayName)
        views.setTextViewText(R.id.tvWidgetTvHijri, data.hijriDate ?: "")

        // Request codes 1001 and 1002 differ from each other and from 1000 used by
        // createOpenAppIntent.
        val qiblaIntent = PendingIntent.getActivity(
            context, 1001,
            Intent(Intent.ACTION_VIEW, Uri.parse("faziletapp://navto/qibla")),
            ReminderHelper.pendingIntentFlags
        )
        val allTimesIntent = PendingIntent.getActivity(
            context, 1002,
            Intent(Intent.ACTION_VIEW, Uri.parse("faziletapp://navto/all_times")),
            ReminderHelper.pendingIntentFlags
        )

        views.setOnClickPendingIntent(R.id.rlWidgetCompass, qiblaIntent)
        views.setOnClickPendingIntent(R.id.rlWidgetAllTimes, allTimesIntent)
    }

    /**
     * Without a message, tvWidgetEmptyInfo keeps the text from the layout, because a fresh
     * RemoteViews is built on each update.
     */
    private fun showEmptyMessage(views: RemoteViews, message: String? = null) {
        views.setViewVisibility(R.id.rlWidgetSecure, View.GONE)
        views.setViewVisibility(R.id.rlWidgetEmpty, View.VISIBLE)

        message?.let {
            views.setTextViewText(R.id.tvWidgetEmptyInfo, it)
        }
    }
}
