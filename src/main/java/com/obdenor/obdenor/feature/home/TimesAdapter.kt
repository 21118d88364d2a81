/*
 * Renders a list of SingleTime rows, each showing a title and a time, with optional yesterday or
 * tomorrow separators, side margins and a highlight for the active row. Clicks are passed to
 * onItemClick. One layout is used for every position. Row colors are resolved from the theme when
 * a holder is created and read later in bind. Each bind also scans the whole list, so every row
 * gets the same inset whenever any row has a separator.
 */
package com.obdenor.obdenor.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseListAdapter
import com.obdenor.obdenor.ext.formatWithoutYear
import com.obdenor.obdenor.ext.invisible
import com.obdenor.obdenor.ext.isRtl
import com.obdenor.obdenor.ext.localizedInt
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.ext.tomorrow
import com.obdenor.obdenor.ext.yesterday
import com.obdenor.obdenor.model.SingleTime
import com.obdenor.obdenor.utilities.LocaleUtil
import com.obdenor.obdenor.utilities.ThemeUtil

class TimesAdapter : BaseListAdapter<SingleTime>() {

    /**
     * Both stay zero until the first onCreateViewHolder resolves them; bind relies on that having
     * happened first.
     */
    private var activeColor = 0
    private var passiveColor = 0

    var onItemClick: (SingleTime?) -> Unit = {}

    companion object {
        const val TYPE_NORMAL = 0
    }

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: BaseViewHolder<SingleTime>, position: Int) {
        val time = items?.getOrNull(position)
        holder.bind(time)
        // The listener is replaced on each bind, so a recycled row reports its current item, which
        // may be null if the position is out of range.
        holder.itemView.setOnClickListener {
            onItemClick(time)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_NORMAL -> R.layout.row_time
        else -> R.layout.row_time
    }.let {
        LayoutInflater.from(parent.context).inflate(it, parent, false)
    }.let {
        // Re-resolved on every holder creation from the parent's context, so a theme change takes
        // effect for newly created rows.
        activeColor = ThemeUtil.getColorAttr(parent.context, R.attr.textColorContrast)
        passiveColor = ThemeUtil.getColorAttr(parent.context, R.attr.textColor)
        ViewHolder(it)
    }

    override fun getItemViewType(position: Int) = TYPE_NORMAL

    open inner class ViewHolder(view: View) : BaseViewHolder<SingleTime>(view) {

        private val title = view.findViewById<View>(R.id.tvTimeTitle) as TextView
        private val time = view.findViewById<View>(R.id.tvTime) as TextView
        private val container = view.findViewById<LinearLayout>(R.id.llTime)
        private val yesterdaySep = view.findViewById<View>(R.id.vYesterdaySeparator)
        private val tomorrowSep = view.findViewById<View>(R.id.vTomorrowSeparator)
        private val leftMargin = view.findViewById<View>(R.id.vMarginLeft)
        private val rightMargin = view.findViewById<View>(R.id.vMarginRight)
        private val tvYesterday = view.findViewById<View>(R.id.tvYesterday) as TextView

        override fun bind(item: SingleTime?) {
            item ?: return
            title.setText(item.titleRes)
            // In RTL locales "05:30" is split into "05" and "30", each passed through
            // localizedInt, then rejoined with a colon; any part after a second colon is dropped.
            if (LocaleUtil.current().isRtl() && item.time.contains(":")) {
                item.time.split(":").let {
                    time.text = "${it[0].localizedInt()}:${it[1].localizedInt()}"
                }
            } else {
                time.text = item.time
            }
            yesterdaySep.show(item.showYesterdaySeparator)
            tomorrowSep.show(item.showTomorrowSeparator)
            // The date label stays hidden unless the row carries at least one separator.
            tvYesterday.invisible(!item.showYesterdaySeparator && !item.showTomorrowSeparator)
            if (item.showYesterdaySeparator) {
                tvYesterday.text = yesterday().time.formatWithoutYear()
            }
            // If both flags were set, the tomorrow date wins because it is written last.
            if (item.showTomorrowSeparator) {
                tvYesterday.text = tomorrow().time.formatWithoutYear()
            }
            // When no row has a separator, both side margins shrink to 1 pixel; otherwise both
            // take margin_default, keeping all rows aligned.
            val hasSeparator = items?.takeIf { it.isNotEmpty() }?.any { it.showYesterdaySeparator || it.showTomorrowSeparator } == true
            if (!hasSeparator) {
                leftMargin.updateLayoutParams {
                    width = 1
                }
                rightMargin.updateLayoutParams {
                    width = 1
                }
            } else {
                leftMargin.updateLayoutParams {
                    width = leftMargin.context.resources.getDimension(R.dimen.margin_default).toInt()
                }
                rightMargin.updateLayoutParams {
                    width = leftMargin.context.resources.getDimension(R.dimen.margin_default).toInt()
                }
            }
            // Both branches set the background and colors, because recycled holders would
            // otherwise keep the previous row's highlight.
            if (item.isActive) {
                container.background = ContextCompat.getDrawable(container.context, R.drawable.shape_active_time)
                title.setTextColor(activeColor)
                time.setTextColor(activeColor)
            } else {
                title.setTextColor(passiveColor)
                time.setTextColor(passiveColor)
                container.background = null
            }
        }

    }

}
