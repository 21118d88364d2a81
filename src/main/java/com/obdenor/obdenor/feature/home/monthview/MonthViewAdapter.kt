/*
 * Shows one row per day of a month of prayer times, taking its rows from the base adapter's items
 * list. onCreateViewHolder inflates either a compact or a full row layout depending on showSmall.
 * onBindViewHolder passes only MonthViewTime entries on to MonthViewHolder.bind. Each holder looks
 * up its views and theme colors once, when it is created. On every bind it fills in the dates and
 * the seven times and, in the full layout only, recolors the row by whether the day is today, past
 * or upcoming.
 */
package com.obdenor.obdenor.feature.home.monthview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.base.DiffableListAdapter.RootViewHolder
import com.obdenor.obdenor.common.ext.DateConverter
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.formatDisplayDate
import com.obdenor.obdenor.ext.localizeTimeRange
import com.obdenor.obdenor.model.MonthViewTime
import com.obdenor.obdenor.utilities.ThemeResolver

/**
 * showSmall is fixed for the adapter's lifetime. It selects the inflated layout and also turns off
 * all per-day coloring in bind.
 */
class MonthViewAdapter(
    private val showSmall: Boolean
) : DiffableListAdapter() {

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        // Positions outside the list, an empty or null list, and entries that are not
        // MonthViewTime all give null, so such rows are left unbound rather than throwing.
        val item: MonthViewTime? =
            if (!items.isNullOrEmpty() && position < items!!.size) items!![position] as? MonthViewTime
            else null

        item?.let {
            holder.bind(it, position)
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout for a given showSmall.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RootViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                if (showSmall) R.layout.item_month_view_small else R.layout.item_month_view,
                parent, false
            )
        return MonthViewHolder(
            view
        )
    }

    inner class MonthViewHolder(view: View) : RootViewHolder(view) {
        private val container: ConstraintLayout = view.findViewById(R.id.clMonthViewContainer)
        private val hijriDayView = view.findViewById<View>(R.id.tvHijriDay) as TextView
        private val dayView = view.findViewById<View>(R.id.tvDay) as TextView
        /**
         * The nullable cast lets bind use a safe call, so a layout without this view still binds.
         */
        private val dotView = view.findViewById<View>(R.id.ivDot) as ImageView?
        private val imsakView = view.findViewById<View>(R.id.tvImsakTime) as TextView
        private val sabahView = view.findViewById<View>(R.id.tvSabahTime) as TextView
        private val gunesView = view.findViewById<View>(R.id.tvGunesTime) as TextView
        private val ogleView = view.findViewById<View>(R.id.tvOgleTime) as TextView
        private val ikindiView = view.findViewById<View>(R.id.tvIkindiTime) as TextView
        private val aksamView = view.findViewById<View>(R.id.tvAksamTime) as TextView
        private val yatsiView = view.findViewById<View>(R.id.tvYatsiTime) as TextView
        private val hijriEventView = view.findViewById<View>(R.id.tvHijriEvent) as TextView
        private val hijriEventLayout = view.findViewById<View>(R.id.rlHijriEvent) as RelativeLayout

        /**
         * These colors are resolved from the theme only when the holder is built, so holders
         * created under one theme keep those colors.
         */
        private val textColor =
            ThemeResolver.resolveColor(view.context, R.attr.textColor)
        private val activeColor =
            ThemeResolver.resolveColor(view.context, R.attr.activeColor)
        private val textColorContrast =
            ThemeResolver.resolveColor(view.context, R.attr.textColorContrast)
        private val textColorDisabled =
            ThemeResolver.resolveColor(view.context, R.attr.textColorDisabled)

        override fun bind(item: Any, position: Int) {

            (item as? MonthViewTime)?.let { time ->
                hijriDayView.text = time.hijriDay
                // If the date cannot be parsed, the text is set to null and the day label shows
                // nothing.
                dayView.text = DateConverter.parse(time.prayTime.tarih)?.formatDisplayDate()

                imsakView.text = time.prayTime.imsak.localizeTimeRange()
                sabahView.text = time.prayTime.sabah.localizeTimeRange()
                gunesView.text = time.prayTime.gunes.localizeTimeRange()
                ogleView.text = time.prayTime.ogle.localizeTimeRange()
                ikindiView.text = time.prayTime.ikindi.localizeTimeRange()
                aksamView.text = time.prayTime.aksam.localizeTimeRange()
                yatsiView.text = time.prayTime.yatsi.localizeTimeRange()

                // The zero starting values are placeholders; each of the three branches below
                // overwrites all four.
                var textColor1 = 0
                var textColor2 = 0
                var bg = 0
                var dot = 0
                // isToday is checked before isPast, so today keeps the highlighted style even if
                // it is also flagged as past.
                if (time.isToday) {
                    textColor1 = textColorContrast
                    textColor2 = textColor1
                    bg = R.drawable.month_view_item_bg_active_rounded
                    dot = R.drawable.bg_circle_white
                } else if (time.isPast) {
                    textColor1 = textColorDisabled
                    textColor2 = textColor1
                    bg = R.drawable.month_view_item_bg_rounded
                    dot = R.drawable.circle_bg
                } else {
                    // For upcoming days only the date labels use the accent color, while the times
                    // use the normal text color.
                    textColor1 = activeColor
                    textColor2 = textColor
                    bg = R.drawable.month_view_item_bg_rounded
                    dot = R.drawable.circle_bg
                }

                // Compact rows keep the colors and background from their layout XML, and none of
                // the values chosen above are applied to them.
                if (!showSmall) {
                    container.setBackgroundResource(bg)
                    dotView?.setImageResource(dot)
                    hijriDayView.setTextColor(textColor1)
                    dayView.setTextColor(textColor1)
                    imsakView.setTextColor(textColor2)
                    sabahView.setTextColor(textColor2)
                    gunesView.setTextColor(textColor2)
                    ogleView.setTextColor(textColor2)
                    ikindiView.setTextColor(textColor2)
                    aksamView.setTextColor(textColor2)
                    yatsiView.setTextColor(textColor2)
                    hijriEventView.setTextColor(textColor2)
                }


                // The event row is hidden for both null and empty events.
                hijriEventLayout.setVisible(!time.hijriEvent.isNullOrEmpty())

                // A null event leaves the earlier text from a recycled row in place, but that text
                // sits inside the layout hidden above.
                time.hijriEvent?.let { hijriEventView.text = it }
            }

        }
    }
}
