/*
 * Shows ReminderOption rows, each with a title, a text label for the chosen reminder offset, and
 * an icon that PrayTimeUtils picks from the option's type. onBindViewHolder finds the item for the
 * position in the inherited items list and binds it through ReminderViewHolder. It then attaches a
 * click listener that passes the option to onReminderClick.
 */
package com.obdenor.obdenor.feature.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.base.DiffableListAdapter.RootViewHolder
import com.obdenor.obdenor.common.model.ReminderOption
import com.obdenor.obdenor.notification.PrayTimeUtils

class ReminderOptionAdapter : DiffableListAdapter() {
    companion object

    /**
     * Starts as a no-op lambda, so taps invoke nothing unless it is reassigned.
     */
    private var onReminderClick: (ReminderOption) -> Unit = {}

    inner class ReminderViewHolder(view: View) : RootViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tvTitle)
        private val valueView: TextView = view.findViewById(R.id.tvOptionValue)
        private val iconView: ImageView = view.findViewById(R.id.ivIcon)

        /**
         * The cast is unchecked, so an item of any other type throws ClassCastException.
         */
        override fun bind(o: Any, position: Int) {
            bindOption(o as ReminderOption, position)
        }

        fun bindOption(option: ReminderOption?, position: Int) {
            option ?: return
            titleView.text = option.title
            // option.option is the offset number. For example 0 shows the disabled label and 10
            // shows before_time filled with 10; the title's context is only used to reach string
            // resources.
            valueView.text = ReminderHelper.getOptionLabel(titleView.context, option.option)
            iconView.setImageResource(PrayTimeUtils.getTimeIcon(option.type))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reminder_option, parent, false)
        return ReminderViewHolder(view)
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        bindRow(holder, position)
    }

    private fun bindRow(holder: RootViewHolder, position: Int) {
        // Becomes null when items is null or empty or the position is out of range, so the row is
        // skipped instead of throwing.
        val option = items?.takeIf { !it.isNullOrEmpty() && position < it.size }
            ?.get(position) as ReminderOption?
        option?.let {
            holder.bind(option, position)
            // The listener is set again on every bind, so a recycled row forwards the option it
            // currently shows.
            holder.itemView.setOnClickListener {
                handleReminderClick(option, it)
            }
        }
    }

    private fun handleReminderClick(option: ReminderOption, view: View) {
        onReminderClick.invoke(option)
    }
}
