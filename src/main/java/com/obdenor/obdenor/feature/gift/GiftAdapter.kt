/*
 * Shows gift credit rows in a RecyclerView and reports taps on a row through onItemClick.
 * onBindViewHolder passes to bindItem, which reads the item at the position and casts it to
 * GiftItem. bindItem then fills the row's title, remaining credit, total text, expiry date and
 * icon. A click listener is attached only when the item is non-null.
 */
package com.obdenor.obdenor.feature.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.common.model.GiftItem
import com.obdenor.obdenor.ext.formatDate

class GiftAdapter : DiffableListAdapter() {

    /**
     * The default does nothing, so row taps are ignored until a caller assigns this.
     */
    var onItemClick: (GiftItem) -> Unit = { }

    inner class GiftViewHolder(itemView: View) : RootViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tvGiftTitle)
        private val remainingView: TextView = itemView.findViewById(R.id.tvRemaining)
        private val totalView: TextView = itemView.findViewById(R.id.tvGiftTotal)
        private val expireView: TextView = itemView.findViewById(R.id.tvGiftExpireDate)
        private val iconView: ImageView = itemView.findViewById(R.id.ivIcon)

        override fun bind(o: Any, i: Int) {
            bindGift(o as GiftItem?, i)
        }

        fun bindGift(item: GiftItem?, i: Int) {
            val context = totalView.context
            titleView.setText(item?.title)
            remainingView.text = item?.remainingCredit.toString()
            totalView.text = context.getString(R.string.gifts_total, item?.totalCredit)
            expireView.text = item?.expire?.formatDate()

            val total = item?.totalCredit
            // The icon is chosen by total credit: 1 gives gift1icon, 5 gives gift2icon, 20 gives
            // gift3icon, and any other value, including null, falls back to gift2icon.
            iconView.setImageResource(if (total == 1) R.drawable.gift1icon else if (total == 5) R.drawable.gift2icon else if (total == 20) R.drawable.gift3icon else R.drawable.gift2icon)
        }
    }

    private fun onRowClicked(item: GiftItem, view: View) {
        onItemClick(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_gift, parent, false)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: RootViewHolder, i: Int) {
        // A null items list or a null entry yields a null item. The row is still bound, but no
        // click listener is set.
        val item = items?.get(i) as GiftItem?
        (holder as GiftViewHolder).bindGift(item, i)
        item?.let {
            holder.itemView.setOnClickListener {
                onRowClicked(item, it)
            }
        }
    }
}
