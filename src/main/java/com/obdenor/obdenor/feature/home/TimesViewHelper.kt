/*
 * Builds a horizontal row from a list of TimeColumn entries, with one inflated view per column. At
 * most one column is drawn in the selected style taken from theme attributes, and the row then
 * scrolls smoothly so that column sits centred. inflate is the entry point: it rebuilds every
 * child of linearLayout from items and records itemCount. scrollTo reads itemCount later, inside a
 * posted runnable. resetCurrentIndex re-inflates with no column selected.
 */
package com.obdenor.obdenor.feature.home

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.mvp.model.TimeColumn
import timber.log.Timber

class TimesViewHelper(private val context: Context, private val scrollView: HorizontalScrollView, private val linearLayout: LinearLayout, list: List<TimeColumn>) {

    /**
     * Mutable source list; a new value only shows after inflate runs again.
     */
    var items: List<TimeColumn> = list

    /**
     * Set by inflate and read by scrollTo to split the row width into equal columns.
     */
    private var itemCount = 0

    // The default index selects no column
    fun inflate(timeIndex: Int = -2) {
        val timeTitle = TypedValue()
        context.theme.resolveAttribute(R.attr.time_title, timeTitle, true)
        val timeTitleSelected = TypedValue()
        context.theme.resolveAttribute(R.attr.time_title_selected, timeTitleSelected, true)
        val prayTime = TypedValue()
        context.theme.resolveAttribute(R.attr.pray_time, prayTime, true)
        val prayTimeSelected = TypedValue()
        context.theme.resolveAttribute(R.attr.pray_time_selected, prayTimeSelected, true)
        // The loop counts from 1, so the index is shifted up by one. For example, timeIndex 2
        // highlights x == 3, which is items[2], and the default -2 gives -1, which matches no
        // column.
        var index = timeIndex + 1
        itemCount = items.size
        // Clears old children so repeated calls don't stack duplicate columns.
        linearLayout.removeAllViews()
        for (x in 1..itemCount) {
            val timeColumn = items[x - 1]
            val pagerItem = LayoutInflater.from(context).inflate(R.layout.time_pager_item, linearLayout, false)
            val title = pagerItem.findViewById<TextView>(R.id.prayTimeTitle)
            val time = pagerItem.findViewById<TextView>(R.id.prayTimeTime)
            val icon = pagerItem.findViewById<ImageView>(R.id.prayTimeIcon)
            title.text = timeColumn.title.trim()
            time.text = timeColumn.time
            val value = TypedValue()
            context.theme.resolveAttribute(timeColumn.icon, value, true)
            icon.setImageResource(value.resourceId)

            if (x == index) {
                time.setBackgroundResource(R.drawable.time_border_bottom)
                title.setTextAppearance(context, timeTitleSelected.resourceId)
                time.setTextAppearance(context, prayTimeSelected.resourceId)
                context.theme.resolveAttribute(timeColumn.iconSelected, value, true)
                icon.setImageResource(value.resourceId)
            } else {
                time.setBackgroundResource(0)
                title.setTextAppearance(context, timeTitle.resourceId)
                time.setTextAppearance(context, prayTime.resourceId)
                // The themed icon resolved on the next lines replaces this image.
                icon.setImageResource(R.drawable.aksam_kahverengi)
                context.theme.resolveAttribute(timeColumn.icon, value, true)
                icon.setImageResource(value.resourceId)
            }
            linearLayout.addView(pagerItem)
        }
        // index - 1 equals timeIndex, the 0-based position of the selected column.
        scrollTo(index - 1)
    }

    fun resetCurrentIndex() {
        inflate()
    }

    // Scrolls so that the column at position b is centered in the scroll view
    fun scrollTo(b: Int) {
        // Posting defers the measurement until after pending layout, so the widths read here
        // reflect the views just added.
        scrollView.post(object : Runnable {
            override fun run() {
                // Prevents division by zero when the list is empty.
                if (itemCount == 0) {
                    return
                }
                val measuredWidth = scrollView.width
                val mLLTimeOptions = linearLayout.width
                val oneit = mLLTimeOptions / itemCount
                // Assumes equal column widths. For example, a row 700 wide with 7 columns gives
                // oneit 100; with a view 300 wide and b = 3, scroll = 300 - 100 = 200, which puts
                // the column starting at 300 at offset 100, centred.
                val scroll = b * oneit - (measuredWidth - oneit) / 2

                Timber.i("scroll $scroll $measuredWidth $mLLTimeOptions $oneit")
                scrollView.smoothScrollTo(scroll, 0)
            }
        })
    }
}
