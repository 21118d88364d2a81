/*
 * Fills a RemoteViews layout used both as a sticky notification and as a home-screen widget with
 * the district, seven daily times and a countdown to the next time. bindNotification and
 * bindWidget both call one shared routine that differs only by its isWidget flag. That routine
 * picks colours from the theme2 preference, marks earlier, active and later times, and in the
 * notification case also styles the bar, hides two rows for RTL and shrinks text for large font
 * scales. updateRemainingTime is separate, so the countdown can be refreshed without rebinding the
 * whole layout.
 */
package com.obdenor.obdenor.notification

import com.obdenor.obdenor.common.model.Times
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.StickyNotificationData
import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.isNight
import com.obdenor.obdenor.ext.isRtl
import com.obdenor.obdenor.ext.localizeTimeRange
import logging.AppLogger

object StickyNotificationViews {

    /**
     * The same RemoteViews is written whether isWidget is true or false. Widget-only parts are the
     * remaining-time label and the transparent background for theme "3". Notification-only parts
     * are the bar styling, row hiding and font resizing.
     */
    private fun bindViews(
        context: Context,
        view: RemoteViews,
        data: StickyNotificationData,
        isWidget: Boolean
    ) {
        view.setTextViewText(R.id.widgetCity, data.district)

        // Turns the active time into its position in the seven-row order used by the id lists
        // below. A null nextTime or any other type gives -1, which matches no row.
        val activeType = data.nextTime?.activeTimeType
        val activeTimeInt = when (activeType) {
            TimeType.Imsak -> 0
            TimeType.Sabah -> 1
            TimeType.Gunes -> 2
            TimeType.Ogle -> 3
            TimeType.Ikindi -> 4
            TimeType.Aksam -> 5
            TimeType.Yatsi -> 6
            else -> -1
        }

        // Remaining time label names the next time
        if (isWidget) {
            // Names the time after the active one, wrapping from index 6 back to Imsak. For
            // example, active Ogle (3) shows the Ikindi title. When the index is -1 the key is
            // empty, and the label keeps whatever text it already had.
            val key = when (activeTimeInt) {
                0 -> context.getString(R.string.times_title_sabah)
                1 -> context.getString(R.string.times_title_gunes)
                2 -> context.getString(R.string.times_title_ogle)
                3 -> context.getString(R.string.times_title_ikindi)
                4 -> context.getString(R.string.times_title_aksam)
                5 -> context.getString(R.string.times_title_yatsi)
                6 -> context.getString(R.string.times_title_imsak)
                else -> ""
            }
            if (key.isNotEmpty()) {
                val remainingLabel = context.getString(R.string.remaining_time_widget, key)
                // Every colon is removed from the formatted label before it is shown.
                view.setTextViewText(R.id.tvWidgetRemainingLabel, remainingLabel.replace(":", ""))
            }
        }

        // Time labels & values
        val labels = listOf(
            context.getString(R.string.times_title_imsak),
            context.getString(R.string.times_title_sabah),
            context.getString(R.string.times_title_gunes),
            context.getString(R.string.times_title_ogle),
            context.getString(R.string.times_title_ikindi),
            context.getString(R.string.times_title_aksam),
            context.getString(R.string.times_title_yatsi)
        )

        view.setTextViewText(R.id.lblImsak, context.getString(R.string.times_title_imsak))
        view.setTextViewText(R.id.lblSabah, context.getString(R.string.times_title_sabah))
        view.setTextViewText(R.id.lblGunes, context.getString(R.string.times_title_gunes))
        view.setTextViewText(R.id.lblOgle, context.getString(R.string.times_title_ogle))
        view.setTextViewText(R.id.lblIkindi, context.getString(R.string.times_title_ikindi))
        view.setTextViewText(R.id.lblAksam, context.getString(R.string.times_title_aksam))
        view.setTextViewText(R.id.lblYatsi, context.getString(R.string.times_title_yatsi))

        val lblIds = listOf(
            R.id.lblImsak, R.id.lblSabah, R.id.lblGunes,
            R.id.lblOgle, R.id.lblIkindi, R.id.lblAksam, R.id.lblYatsi
        )
        val txtIds = listOf(
            R.id.txtImsak, R.id.txtSabah, R.id.txtGunes,
            R.id.txtOgle, R.id.txtIkindi, R.id.txtAksam, R.id.txtYatsi
        )
        val llIds = listOf(
            R.id.llImsak, R.id.llSabah, R.id.llGunes,
            R.id.llOgle, R.id.llIkindi, R.id.llAksam, R.id.llYatsi
        )

        // Theme colors
        val isNight = isNight(context)
        // The value "0" selects dark colours and "3" selects the rose active shape, with a
        // transparent widget background. Any other value, including an unexpected one, falls back
        // to the light set.
        val theme = AppPreferences.getInstance().theme2

        val textColor: Int
        val backgroundColor: Int
        val dividerColor: Int
        val activeDrawable: Int
        val backgroundDrawable: Int
        val refreshDrawable: Int

        when (theme) {
            "0" -> {
                textColor = ContextCompat.getColor(context, R.color.darkTextColor)
                backgroundColor = ContextCompat.getColor(context, R.color.darkPageBackground)
                dividerColor = ContextCompat.getColor(context, R.color.darkDisabledColor)
                activeDrawable = R.drawable.shape_active_time_widget
                backgroundDrawable = R.drawable.bg_notification_bar_dark
                refreshDrawable = R.drawable.ic_refresh_icon_white
            }

            "3" -> {
                textColor = ContextCompat.getColor(context, R.color.lightTextColor)
                backgroundColor =
                    ContextCompat.getColor(context, if (isWidget) R.color.transparent else R.color.lightPageBackground)
                dividerColor = ContextCompat.getColor(context, R.color.lightDisabledColor)
                activeDrawable = R.drawable.shape_active_time_widget_rose
                backgroundDrawable = R.drawable.bg_notification_bar_white
                refreshDrawable = R.drawable.ic_refresh_icon
            }

            else -> {
                textColor = ContextCompat.getColor(context, R.color.lightTextColor)
                backgroundColor = ContextCompat.getColor(context, R.color.lightPageBackground)
                dividerColor = ContextCompat.getColor(context, R.color.lightDisabledColor)
                activeDrawable = R.drawable.shape_active_time_widget
                backgroundDrawable = R.drawable.bg_notification_bar_white
                refreshDrawable = R.drawable.ic_refresh_icon
            }
        }

        // Apply theme colors
        view.setTextColor(R.id.widgetCity, textColor)
        view.setTextColor(R.id.chronometer, textColor)
        view.setTextColor(R.id.tvWidgetRemainingTime, textColor)
        view.setImageViewResource(R.id.refresh, refreshDrawable)
        view.setInt(R.id.rlWidgetDivider, "setBackgroundColor", dividerColor)

        // The logo follows night mode, not the chosen theme. RTL uses the background drawable,
        // while other layouts get a flat colour.
        if (!isWidget) {
            val logoDrawable = if (isNight) R.drawable.ic_stat_fazilet_white else R.drawable.ic_stat_fazilet_black
            if (isRtl()) {
                view.setInt(R.id.notificationbar, "setBackgroundResource", backgroundDrawable)
            } else {
                view.setInt(R.id.notificationbar, "setBackgroundColor", backgroundColor)
            }
            view.setTextColor(R.id.tvNextTime, textColor)
            view.setImageViewResource(R.id.logo, logoDrawable)
        }

        // Time texts and highlighting are only written when exactly seven times are present.
        // Otherwise the rows keep their previous content.
        if (data.times.size == 7) {
            for ((i, lblId) in lblIds.withIndex()) {
                // This value does not depend on i, so it is the same on every iteration. When
                // true, every row takes the last branch and uses the theme text colour.
                val isPastTime =
                    data.nextTime != null && data.nextTime?.isActiveInTodayTimes == false

                // Rows before the active one are greyed. When activeTimeInt is -1, neither this
                // test nor the next one matches for any i, so every row uses the theme colour.
                if (!isPastTime && i < activeTimeInt) {
                    view.setTextColor(lblId, Color.GRAY)
                    view.setTextColor(txtIds[i], Color.GRAY)
                    view.setInt(llIds[i], "setBackgroundColor", backgroundColor)
                } else if (!isPastTime && i == activeTimeInt) {
                    // The active row is only highlighted when its time falls today. The highlight
                    // copies its label and time range into the separate current-time block.
                    if (data.nextTime?.isActiveTimeToday == true) {
                        view.setTextColor(lblId, Color.WHITE)
                        view.setTextColor(txtIds[i], Color.WHITE)
                        view.setInt(llIds[i], "setBackgroundResource", activeDrawable)
                        // current time
                        view.setTextColor(R.id.tvCurrentTimeLabel, Color.WHITE)
                        view.setTextColor(R.id.tvCurrentTimeValue, Color.WHITE)
                        view.setInt(R.id.llCurrentTime, "setBackgroundResource", activeDrawable)
                        view.setTextViewText(
                            R.id.tvCurrentTimeValue,
                            data.times[i].localizeTimeRange()
                        )
                        view.setTextViewText(R.id.tvCurrentTimeLabel, labels[i])
                    } else {
                        // When the active time is not today, the row is only greyed, and its
                        // background is left as set by an earlier bind.
                        view.setTextColor(lblId, Color.GRAY)
                        view.setTextColor(txtIds[i], Color.GRAY)
                    }
                } else {
                    view.setTextColor(lblId, textColor)
                    view.setTextColor(txtIds[i], textColor)
                    view.setInt(llIds[i], "setBackgroundColor", backgroundColor)
                }

                // The time text is always set, whichever colour branch ran.
                view.setTextViewText(txtIds[i], data.times[i].localizeTimeRange())
            }
        }

        // The non-big notification layout hides two of the times
        if (isRtl() && !isWidget && view.layoutId != R.layout.notification_bar_big) {
            // Keeps the rows around the active time visible. For example, active Ikindi (4) hides
            // Imsak and Sabah, and -1 hides Aksam and Yatsi. An active Yatsi that is not among
            // today's times is treated like the morning, so Aksam and Yatsi are hidden instead.
            if (activeTimeInt >= 3) {
                if (activeTimeInt == 6 && data.nextTime?.isActiveInTodayTimes == false) {
                    // hide aksam and yatsi
                    view.setViewVisibility(R.id.llYatsi, View.GONE)
                    view.setViewVisibility(R.id.llAksam, View.GONE)
                } else {
                    // hide imsak and sabah
                    view.setViewVisibility(R.id.llImsak, View.GONE)
                    view.setViewVisibility(R.id.llSabah, View.GONE)
                }
            } else {
                // hide aksam and yatsi
                view.setViewVisibility(R.id.llYatsi, View.GONE)
                view.setViewVisibility(R.id.llAksam, View.GONE)
            }
        }

        val deviceScale = context.resources.configuration.fontScale
        AppLogger.log("device scale $deviceScale")
        // Only applies to the notification. At font scale 1.3 in LTR, times use 13sp and labels
        // 11sp; at 1.4 times drop to 12sp. RTL always uses 10sp and 9sp once the scale reaches
        // 1.2.
        if (!isWidget && deviceScale >= 1.2f) {
            val timesSize = if (isRtl()) 10f else if (deviceScale >= 1.35f) 12f else 13f
            val labelSize = if (isRtl()) 9f else 11f

            view.setTextViewTextSize(R.id.chronometer, TypedValue.COMPLEX_UNIT_SP, timesSize)
            view.setTextViewTextSize(R.id.widgetCity, TypedValue.COMPLEX_UNIT_SP, timesSize)
            view.setTextViewTextSize(R.id.tvWidgetRemainingTime, TypedValue.COMPLEX_UNIT_SP, timesSize)
            view.setTextViewTextSize(R.id.tvNextTime, TypedValue.COMPLEX_UNIT_SP, timesSize)

            for (txtId in txtIds) {
                view.setTextViewTextSize(txtId, TypedValue.COMPLEX_UNIT_SP, timesSize)
            }
            for (lblId in lblIds) {
                view.setTextViewTextSize(lblId, TypedValue.COMPLEX_UNIT_SP, labelSize)
            }
        }
    }

    /**
     * Must be called after binding, because it only touches the countdown views.
     */
    fun updateRemainingTime(view: RemoteViews, remainingMillis: Long) {
        // More than a day left: no countdown is shown
        val showLabelOnly = remainingMillis > Times.ONE_DAY
        // RemoteViews.setChronometerCountDown needs API 24, so older devices get a fixed text
        // instead of a ticking chronometer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (showLabelOnly) {
                view.setViewVisibility(R.id.chronometer, View.GONE)
            } else {
                // The base is set in the future on the elapsed-realtime clock, so the countdown
                // display shows base minus now. For example, 90 minutes left gives
                // elapsedRealtime() + 5,400,000.
                val base = SystemClock.elapsedRealtime() + remainingMillis
                AppLogger.log("update chronometer base: $base")
                view.setChronometer(R.id.chronometer, base, null, true)
                view.setChronometerCountDown(R.id.chronometer, true)
                view.setViewVisibility(R.id.chronometer, View.VISIBLE)
            }
        } else {
            // This path hides tvWidgetRemainingTime, while the API 24+ path hides only the
            // chronometer. The text is computed once and stays fixed until the next call.
            if (showLabelOnly) {
                view.setViewVisibility(R.id.tvWidgetRemainingTime, View.GONE)
            } else {
                view.setTextViewText(
                    R.id.tvWidgetRemainingTime,
                    NotificationHelper.formatCountdown(remainingMillis)
                )
                view.setViewVisibility(R.id.tvWidgetRemainingTime, View.VISIBLE)
            }
        }
    }

    /**
     * Binds the notification variant, which adds bar styling, RTL row hiding and font scaling.
     */
    fun bindNotification(
        context: Context,
        view: RemoteViews,
        data: StickyNotificationData
    ) {
        bindViews(context, view, data, isWidget = false)
    }

    /**
     * Binds the widget variant, which adds the next-time remaining label and skips the
     * notification-only styling.
     */
    fun bindWidget(
        context: Context,
        view: RemoteViews,
        data: StickyNotificationData
    ) {
        bindViews(context, view, data, isWidget = true)
    }
}
