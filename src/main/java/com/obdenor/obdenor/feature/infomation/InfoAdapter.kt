/*
 * Lists Info entries by title and reports taps through onItemClick. onCreateViewHolder inflates
 * one row layout. onBindViewHolder casts the item at the position to Info, hands it to the
 * holder's bind and attaches the tap listener.
 */
package com.obdenor.obdenor.feature.infomation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.common.model.db.Info

class InfoAdapter : DiffableListAdapter() {

    var onItemClick: (Info) -> Unit = {}

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        // A missing list or a non-Info item binds Unit instead, which bind turns into a null
        // title, and it gets no click listener.
        val info = items?.get(position) as? Info
        holder.bind(info ?: Unit, position)
        info?.let { item ->
            holder.itemView.setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_info_item, parent, false)
        return InfoViewHolder(view)
    }

    inner class InfoViewHolder(itemView: View) : RootViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.infoTitle)
        private val row: View = itemView.findViewById(R.id.infoRow)

        override fun bind(item: Any, position: Int) {
            titleView.text = (item as? Info)?.title
        }
    }
}
