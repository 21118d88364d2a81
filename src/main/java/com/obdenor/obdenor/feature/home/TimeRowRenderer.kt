package com.obdenor.obdenor.feature.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.CommonConstant
import com.obdenor.obdenor.common.model.SingleTime
import com.obdenor.obdenor.common.model.VisibleTimes
import com.obdenor.obdenor.ext.formatDate
import com.obdenor.obdenor.ext.formatTime
import com.obdenor.obdenor.ext.tomorrow
import com.obdenor.obdenor.ext.yesterday
import com.obdenor.obdenor.notification.PrayTimeUtils
import com.obdenor.obdenor.utilities.ThemeResolver
import kotlin.jvm.internal.Ref
import timber.log.Timber

object TimeRowRenderer {

    fun bindTimes(
        times: VisibleTimes,
        scrollView: HorizontalScrollView,
        container: LinearLayout,
        dailyAlarm: Boolean
    ) {
        // The index is kept in a holder so the posted scroll reads the value set here.
        val activeIndex = Ref.IntRef()
        activeIndex.element = times.times.indexOfFirst { it.isActive }
        // With no active time the index falls back to 0. Nothing is dimmed and the scroll stays at
        // the start.
        if (activeIndex.element < 0) activeIndex.element = 0


        // Clearing first keeps repeated calls from appending a second set of rows.
        container.removeAllViews()

        // Cells visible per screen width: 4 on tablets, otherwise 3.
        val showCount =
            if (CommonConstant.isTablet) 4 else 3

        times.times.forEachIndexed { index, item ->
            // rows before the active one are greyed out when requested
            val dimmed = dailyAlarm && index < activeIndex.element
            // Each cell takes an equal share of the scroll view width. For example, a 900 px width
            // on a phone gives 300 px per cell. This depends on the scroll view having been laid
            // out.
            val cellWidth = scrollView.width / showCount.toFloat()
            val row = createTimeRow(container, item, times.times, cellWidth.toInt(), dimmed)
            container.addView(row)
        }

        // Posting waits until the new rows are measured, because the scroll offset is summed from
        // child widths.
        container.post {
            scrollToIndex(
                scrollView,
                container,
                activeIndex,
                dailyAlarm
            )
        }
    }

    //SCROLL
    private fun scrollToIndex(
        sv: HorizontalScrollView,
        container: LinearLayout,
        activeIndex: Ref.IntRef,
        dailyAlarm: Boolean
    ) {
        scheduleScroll(sv, container, activeIndex.element, dailyAlarm)
    }

    // ROW
    private fun createTimeRow(
        parent: LinearLayout,
        item: SingleTime,
        allTimes: List<SingleTime>,
        cellWidth: Int,
        dimmed: Boolean
    ): View {

        val context = parent.context
        val row = LayoutInflater.from(context)
            .inflate(R.layout.row_time, parent, false)

        // width
        row.layoutParams = row.layoutParams.apply {
            width = cellWidth
        }

        val title = row.findViewById<TextView>(R.id.tvTimeTitle)
        val time = row.findViewById<TextView>(R.id.tvTime)
        val background = row.findViewById<LinearLayout>(R.id.llTime)

        val ySep = row.findViewById<View>(R.id.vYesterdaySeparator)
        val tSep = row.findViewById<View>(R.id.vTomorrowSeparator)

        val marginLeft = row.findViewById<View>(R.id.vMarginLeft)
        val marginRight = row.findViewById<View>(R.id.vMarginRight)

        val dateText = row.findViewById<TextView>(R.id.tvYesterday)

        // colors
        val textContrast = ThemeResolver.resolveColor(context, R.attr.textColorContrast)
        val colorPrimary = ThemeResolver.resolveColor(context, R.attr.textColor)
        // TEXT
        title.text = PrayTimeUtils.getTimeTitle(row.context, item.timeType)

        time.text = formatTime(item.time)

        // separators
        ySep.setVisible(item.showYesterdaySeparator)
        tSep.setVisible(item.showTomorrowSeparator)

        dateText.setVisible(!item.showYesterdaySeparator && !item.showTomorrowSeparator)

        if (item.showYesterdaySeparator) {
            val yesterday = yesterday().time
            dateText.text = yesterday.formatDate()
        }

        // If both flags are set, tomorrow's date is written last and wins.
        if (item.showTomorrowSeparator) {
            val tomorrow = tomorrow().time
            dateText.text = tomorrow.formatDate()
        }

        // margins
        val hasSeparator = allTimes.any { it.showYesterdaySeparator || it.showTomorrowSeparator }

        if (!hasSeparator) {
            marginLeft.layoutParams = marginLeft.layoutParams.apply { width = 1 }
            marginRight.layoutParams = marginRight.layoutParams.apply { width = 1 }
        } else {
            val px =
                marginLeft.context.resources.getDimension(R.dimen.margin_small).toInt()

            marginLeft.layoutParams = marginLeft.layoutParams.apply { width = px }
            marginRight.layoutParams = marginRight.layoutParams.apply { width = px }
        }

        // ACTIVE
        when {
            item.isActive -> {
                background.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_active_time)
                title.setTextColor(textContrast)
                time.setTextColor(textContrast)
            }

            dimmed -> {
                title.setTextColor(Color.GRAY)
                time.setTextColor(Color.GRAY)
                background.background = null
            }

            else -> {
                title.setTextColor(colorPrimary)
                time.setTextColor(colorPrimary)
                background.background = null
            }
        }

        return row
    }


    // SCROLL LOGIC
    private fun scheduleScroll(
        scrollView: HorizontalScrollView,
        container: LinearLayout,
        activeIndex: Int,
        dailyAlarm: Boolean
    ) {

        val scrollViewWidth = container.width
        val subListViewWidth = scrollView.width
        val totalWidth = Ref.IntRef()
        val startPadding = Ref.IntRef()

        // totalWidth sums the widths of the rows before the active one, giving the active row's
        // left edge. For example, three 300 px rows give 900.
        for (i in 0 until container.childCount) {
            if (i < activeIndex) {
                totalWidth.element += container.getChildAt(i).width
            }
            // After the loop, startPadding holds the width of the child at childCount - 3. It
            // stays 0 with fewer than three children.
            if (i < container.childCount - 2) {
                startPadding.element = container.getChildAt(i).width
            }
        }

        Timber.d(
            "scroll info $scrollViewWidth $subListViewWidth ${totalWidth.element} ${startPadding.element}"
        )
        // A second post runs the scroll after one more layout pass.
        container.post {
                scrollToOffset(scrollView, totalWidth)
        }
    }


    private fun scrollToOffset(
        sv: HorizontalScrollView,
        total: Ref.IntRef
    ) {
        // The shared flag is used once. The first scroll after it is set animates and clears it,
        // and later scrolls jump directly.
        if (DayFragment.isSharedFlag()) {
            DayFragment.setSharedFlag(false)
            sv.smoothScrollTo(total.element, 0)
        } else {
            sv.scrollTo(total.element, 0)
        }
    }
}
