/*
 * Fills the RemoteViews of a status bar notification and of an app widget with a district name and
 * seven prayer-time rows, and drives a countdown for a given number of milliseconds.
 * updateNotificationView and updateWidgetView both go through updateRemoteViewTimes and differ
 * only in the isWidget flag, which picks how the active row is highlighted. Each row is colored by
 * where it sits relative to the active time. updateChronometer stands apart and only touches the
 * countdown views.
 */
package com.obdenor.obdenor.notification

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.model.StickyNotificationData
import com.obdenor.obdenor.mvp.model.TimeType
import timber.log.Timber

object StickyNotification {

    private fun updateRemoteViewTimes(
        context: Context,
        remoteViews: RemoteViews,
        data: StickyNotificationData,
        isWidget: Boolean
    ) {
        remoteViews.setTextViewText(R.id.widgetCity, data.district)

        val textColorSelected = ContextCompat.getColor(context, R.color.notifbarSelected)
        // Maps the active time to its row position, 0 to 6 in Imsak to Yatsi order. Any other
        // value gives -1, so no row is highlighted or grayed and every row falls to black.
        var timeIndex = when (data.active) {
            TimeType.Imsak -> 0 // imsak
            TimeType.Sabah -> 1 // sabah
            TimeType.Gunes -> 2 // gunes
            TimeType.Ogle -> 3 // ogle
            TimeType.Ikindi -> 4 // ikindi
            TimeType.Aksam -> 5 // aksam
            TimeType.Yatsi -> 6 // yatsi
            else -> -1
        }

        if (!isWidget) {
            val nextEvent = when {
                timeIndex == 0 -> context.getString(R.string.times_title_sabah)
                timeIndex == 1 -> context.getString(R.string.times_title_gunes)
                timeIndex == 2 -> context.getString(R.string.times_title_ogle)
                timeIndex == 3 -> context.getString(R.string.times_title_ikindi)
                timeIndex == 4 -> context.getString(R.string.times_title_aksam)
                timeIndex == 5 -> context.getString(R.string.times_title_yatsi)
                timeIndex == 6 -> context.getString(R.string.times_title_imsak)
                else -> {
                    ""
                }
            }
        }

        remoteViews.setTextViewText(R.id.lblImsak, context.getString(R.string.times_title_imsak))
        remoteViews.setTextViewText(R.id.lblSabah, context.getString(R.string.times_title_sabah))
        remoteViews.setTextViewText(R.id.lblGunes, context.getString(R.string.times_title_gunes))
        remoteViews.setTextViewText(R.id.lblOgle, context.getString(R.string.times_title_ogle))
        remoteViews.setTextViewText(R.id.lblIkindi, context.getString(R.string.times_title_ikindi))
        remoteViews.setTextViewText(R.id.lblAksam, context.getString(R.string.times_title_aksam))
        remoteViews.setTextViewText(R.id.lblYatsi, context.getString(R.string.times_title_yatsi))

        // These three lists run in parallel: index i in each names the same row. Their Imsak to
        // Yatsi order must match timeIndex and data.times.
        val allTimesTitles = listOf(
            R.id.lblImsak, R.id.lblSabah, R.id.lblGunes, R.id.lblOgle,
            R.id.lblIkindi, R.id.lblAksam, R.id.lblYatsi
        )

        val allTimesTexts = listOf(
            R.id.txtImsak, R.id.txtSabah, R.id.txtGunes, R.id.txtOgle,
            R.id.txtIkindi, R.id.txtAksam, R.id.txtYatsi
        )

        val allTimesLayouts = listOf(
            R.id.llImsak, R.id.llSabah, R.id.llGunes, R.id.llOgle, R.id.llIkindi,
            R.id.llAksam, R.id.llYatsi
        )

        // Rows are only filled when exactly seven times are given; otherwise the labels are set
        // but the time texts and colors stay as they were.
        if (data.times.size == 7) {
            for ((index, resId) in allTimesTitles.withIndex()) {
                // Example: active Ogle gives timeIndex 3, so rows 0 to 2 turn gray, row 3 is
                // highlighted and rows 4 to 6 are black.
                if (index < timeIndex) {
                    remoteViews.setTextColor(resId, Color.GRAY)
                    remoteViews.setTextColor(allTimesTexts[index], Color.GRAY)
                } else if (index == timeIndex) {
                    // The widget marks the active row by text color alone, while the notification
                    // uses white text on a background drawable.
                    if (isWidget) {
                        remoteViews.setTextColor(resId, textColorSelected)
                        remoteViews.setTextColor(allTimesTexts[index], textColorSelected)
                    } else {
                        remoteViews.setTextColor(resId, Color.WHITE)
                        remoteViews.setTextColor(allTimesTexts[index], Color.WHITE)
                        remoteViews.setInt(
                            allTimesLayouts[index],
                            "setBackgroundResource",
                            R.drawable.shape_active_time_widget
                        )
                    }
                } else {
                    remoteViews.setTextColor(resId, Color.BLACK)
                    remoteViews.setTextColor(allTimesTexts[index], Color.BLACK)
                }

                remoteViews.setTextViewText(allTimesTexts[index], data.times[index])
            }
        }
    }

    /**
     * diff is the remaining time in milliseconds.
     */
    fun updateChronometer(view: RemoteViews, diff: Long) {

        // Durations over 24 hours hide the countdown
        val isMoreThan24Hours = diff > 86_400_000

        // Countdown chronometers exist only from API 24 on. Older versions get a fixed H:M:S text
        // that is set once and does not tick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isMoreThan24Hours) {
                view.setViewVisibility(R.id.chronometer, View.GONE)
            } else {
                // The base is on the elapsedRealtime clock, so a base diff milliseconds ahead,
                // counting down, shows the time left. For example, a diff of 90000 starts at
                // 01:30.
                val updatedBase = SystemClock.elapsedRealtime() + diff
                Timber.i("update chronometer base: $updatedBase")
                view.setChronometer(R.id.chronometer, updatedBase, null, true)
                view.setChronometerCountDown(R.id.chronometer, true)
                view.setViewVisibility(R.id.chronometer, View.VISIBLE)
            }
        } else {
            if (isMoreThan24Hours) {
                view.setViewVisibility(R.id.tvCountDown, View.GONE)
            } else {
                view.setTextViewText(R.id.tvCountDown, NotificationHelper.toHms(diff))
                view.setViewVisibility(R.id.tvCountDown, View.VISIBLE)
            }
        }
    }

    // Updates the RemoteViews of the status bar notification
    fun updateNotificationView(
        context: Context,
        view: RemoteViews,
        data: StickyNotificationData
    ) {
        updateRemoteViewTimes(context, view, data, false)
    }

    // Updates the RemoteViews of the app widget
    fun updateWidgetView(
        context: Context,
        view: RemoteViews,
        data: StickyNotificationData
    ) {
        updateRemoteViewTimes(context, view, data, true)
    }
}
