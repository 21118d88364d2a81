/*
 * Shows a list of SingleTime entries as rows inflated from item_time, each with a title, an icon
 * and a formatted time. Entries come from the items list of DiffableListAdapter. A tap on a row
 * forwards its entry to onItemClick, which the owner assigns. The active entry gets the
 * activeColor background, contrast-colored text and icon, and no divider. Every other row gets the
 * normal text color, no background and a visible divider.
 */
package com.obdenor.obdenor.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.common.ext.setTintFromAttr
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.SingleTime
import com.obdenor.obdenor.ext.formatTime
import com.obdenor.obdenor.notification.PrayTimeUtils
import com.obdenor.obdenor.utilities.ThemeResolver

class TimeListDialogAdapter : DiffableListAdapter() {

    /**
     * The default does nothing, so taps are ignored until a handler is assigned.
     */
    var onItemClick: (SingleTime) -> Unit = {}

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        // Returns without binding when items is null, the position is out of range or the entry is
        // not a SingleTime. In that case the holder keeps whatever it showed before.
        val item = items?.getOrNull(position) as? SingleTime ?: return
        holder.bind(item, position)
        // The listener is set again on every bind, so a recycled view reports its current item and
        // not one it showed earlier.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RootViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_time, parent, false)
        return TimeViewHolder(view)
    }

    inner class TimeViewHolder(
        itemView: View
    ) : RootViewHolder(itemView) {

        /**
         * Views are looked up once per holder and reused across binds.
         */
        private val timeName = itemView.findViewById<TextView>(R.id.tvTimeName)
        private val timeIcon = itemView.findViewById<ImageView>(R.id.ivTimeIcon)
        private val timeValue = itemView.findViewById<TextView>(R.id.tvTimeValue)
        private val divider = itemView.findViewById<View>(R.id.vTimeDivider)
        private val timeContainer = itemView.findViewById<ConstraintLayout>(R.id.clAllTimeContainer)

        override fun bind(
            item: Any,
            position: Int
        ) {
            val ct = timeName.context
            // Both colors are resolved from the theme attributes on every bind.
            val textColor = ThemeResolver.resolveColor(ct, R.attr.textColor)
            val contrastColor = ThemeResolver.resolveColor(ct, R.attr.textColorContrast)

            (item as? SingleTime)?.let {
                timeName.text = PrayTimeUtils.getTimeTitle(ct, it.timeType)
                timeValue.text = formatTime(it.time)
                timeIcon.setImageResource(PrayTimeUtils.getTimeIcon(it.timeType))
                // The divider is hidden only on the active row.
                divider.setVisible(!it.isActive)

                if (it.isActive) {
                    timeContainer.setBackgroundColor(
                        ThemeResolver.resolveColor(
                            ct,
                            R.attr.activeColor
                        )
                    )

                    timeName.setTextColor(contrastColor)
                    timeValue.setTextColor(contrastColor)
                    timeIcon.setTintFromAttr(R.attr.textColorContrast)

                } else {
                    timeName.setTextColor(textColor)
                    timeValue.setTextColor(textColor)
                    // Both branches set every color, background and tint, so a recycled row that
                    // was active before does not keep its highlight.
                    timeContainer.background = null
                    timeIcon.setTintFromAttr(R.attr.navIconColor)
                }
            }
        }
    }
}
