/*
 * RecyclerView adapter for font options. Each row shows the option title in the typeface
 * FontManager.fontMap gives for its Int extra, the subtitle as a label, and a checked or unchecked
 * radio icon taken from selected. Row clicks go to onItemClick, which FontOptionDialog replaces
 * with its own handler.
 */
package com.obdenor.obdenor.feature.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.common.model.EntryOption
import com.obdenor.obdenor.utilities.FontManager

class FontOptionDialogAdapter : DiffableListAdapter() {

    /**
     * Defaults to a no-op, so clicks before assignment do nothing.
     */
    var onItemClick: (EntryOption) -> Any? = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val layout = R.layout.item_font_pref_option
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        // A null or empty list, or a position past its end, binds nothing, leaving the row's
        // earlier contents and listener.
        val current = if (!items.isNullOrEmpty() && position < items!!.size) items!![position] as EntryOption else null
        current?.let { item ->
            holder.bind(item, position)
            holder.itemView.setOnClickListener {
                onItemClick(item)
            }
            (holder as? OptionViewHolder)?.labelView?.text = item.subtitle
        }
    }

    inner class OptionViewHolder(view: View) : RootViewHolder(view) {


        private val titleView: TextView = view.findViewById<View>(R.id.tvPrefTitle) as TextView
        val labelView: TextView = view.findViewById<View>(R.id.tvPrefLabel) as TextView
        private val iconView: ImageView = view.findViewById(R.id.ivCheck)

        override fun bind(item: Any, position: Int) {
            bindEntry(item as EntryOption?, position)
        }

        fun bindEntry(item: EntryOption?, position: Int) {
            item?.let {
                titleView.text = it.title
                // extra must be an Int. A key missing from fontMap gives a null typeface, which
                // TextView treats as the default.
                titleView.typeface = FontManager.fontMap[it.extra as Int]
                val icon = if (it.selected) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked
                iconView.setImageResource(icon)
            }
        }
    }

}
