/*
 * Binds `SoundOption` items into rows that show a title and a radio icon for the selected flag.
 * Row taps are passed to `onItemClick`. Both callbacks start as no-ops, so the adapter still runs
 * if its owner never sets them.
 */
package com.obdenor.obdenor.feature.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.common.model.SoundOption

class SoundOptionDialogAdapter : DiffableListAdapter() {

    var onItemClick: (model: SoundOption) -> Unit = {}
    var playSoundClick: (sound : Int?) -> Unit = {}

    /**
     * Positions past the end of the list, or a null list, bind nothing. The click listener is set
     * again on every bind, so a recycled row reports the option it now shows.
     */
    override fun onBindViewHolder(holder: DiffableListAdapter.RootViewHolder, position: Int) {
        (items?.getOrNull(position) as SoundOption?)?.let { option ->
            holder.bind(option, position)
            holder.itemView.setOnClickListener {
                onItemClick(option)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sound_option,
            parent,
            false
        )
        return SoundOptionViewHolder(view)
    }

    inner class SoundOptionViewHolder(view: View) : DiffableListAdapter.RootViewHolder(view) {
        private val titleView: TextView = view.findViewById<View>(R.id.tvPrefTitle) as TextView
        private val checkView: ImageView = view.findViewById(R.id.ivCheck)

        /**
         * Items that are not a `SoundOption` are left unbound and keep the row's previous text and
         * icon.
         */
        override fun bind(item: Any, position: Int) {
            (item as? SoundOption)?.let {
                titleView.text = it.title
                checkView.setImageResource(
                    if (it.selected) {
                        R.drawable.ic_radio_checked
                    } else {
                        R.drawable.ic_radio_unchecked
                    }
                )
            }
        }

    }
}
