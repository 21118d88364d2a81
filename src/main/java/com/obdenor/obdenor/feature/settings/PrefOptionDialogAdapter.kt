/*
 * Shows a list of EntryOption rows, each with a title and a radio-style icon that is checked when
 * the option's selected flag is true, and forwards taps to one callback. onBindViewHolder finds
 * the item for the position in the inherited items list, binds it through PrefOptionViewHolder,
 * then attaches a click listener that passes that option to the callback set with setOnItemClick.
 * Until a callback is set, taps do nothing.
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
import com.obdenor.obdenor.common.model.EntryOption

class PrefOptionDialogAdapter : DiffableListAdapter() {

    /**
     * Starts as a no-op, so taps before setOnItemClick is called are ignored.
     */
    private var onItemClick: (EntryOption) -> Unit = {}

    inner class PrefOptionViewHolder(view: View) : RootViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.tvPrefTitle)
        private val checkView: ImageView = view.findViewById(R.id.ivCheck)

        /**
         * The cast is unchecked, so an item that is not an EntryOption throws ClassCastException
         * here.
         */
        override fun bind(o: Any, position: Int) {
            bindOption(o as EntryOption, position)
        }

        fun bindOption(option: EntryOption?, position: Int) {
            option ?: return
            titleView.text = option.title
            checkView.setImageResource(
                if (option.selected) R.drawable.ic_radio_checked
                else R.drawable.ic_radio_unchecked
            )
        }
    }

    /**
     * Only one callback is kept; each call replaces the previous one.
     */
    fun setOnItemClick(listener: (EntryOption) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrefOptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pref_option, parent, false)
        return PrefOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        bindRow(holder, position)
    }

    private fun bindRow(holder: RootViewHolder, position: Int) {
        // Becomes null when items is null or empty or the position is past its end, so the row is
        // left as it was instead of throwing.
        val option = items?.takeIf { !it.isNullOrEmpty() && position < it.size }
            ?.get(position) as EntryOption?
        option?.let {
            holder.bind(option, position)
            // The listener is set again on every bind, so a recycled row reports the option it now
            // shows and not an earlier one.
            holder.itemView.setOnClickListener { handleItemClick(option, it) }
        }
    }

    private fun handleItemClick(option: EntryOption, view: View) {
        onItemClick.invoke(option)
    }
}
