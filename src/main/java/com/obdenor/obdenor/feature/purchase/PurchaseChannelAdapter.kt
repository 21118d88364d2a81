/*
 * Shows billing products as rows with a title and a price, and keeps track of one selected row,
 * which it highlights with a background drawable. Assigning items or calling resetSelection
 * redraws every row. Tapping a row calls onItemClick, stores that row as selected and redraws all
 * rows so the old highlight is cleared. The title is shortened and may be swapped for a string
 * resource.
 */
package com.obdenor.obdenor.feature.purchase

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.iab.BillingProduct

class PurchaseChannelAdapter : RecyclerView.Adapter<PurchaseChannelAdapter.ViewHolder>() {

    var items: List<BillingProduct>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClick: (BillingProduct) -> Unit = {}

    /**
     * -1 means nothing is selected: no position equals it, so every row gets a transparent
     * background.
     */
    private var selectedIndex: Int = -1

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView = itemView.findViewById(R.id.title)
        var tvPrice: TextView = itemView.findViewById(R.id.price)
        var lineView: View = itemView.findViewById(R.id.line)
        var bgView: View = itemView.findViewById(R.id.bgView)
    }

    /**
     * The selected row's drawable depends on its position. With 3 items, position 0 gets first, 2
     * gets last and 1 gets single. A one-item list always gets single. The divider is shown on
     * every row except the last, and never when there is only one row.
     */
    private fun setBackground(position: Int, holder: ViewHolder) {
        if (position == selectedIndex) {
            val resource = if (itemCount >= 2) {
                when {
                    position == 0 -> {
                        R.drawable.bg_products_sel_first
                    }

                    position == itemCount - 1 -> {
                        R.drawable.bg_products_sel_last
                    }

                    else -> R.drawable.bg_products_sel_single
                }
            } else R.drawable.bg_products_sel_single
            holder.bgView.setBackgroundResource(resource)
        } else {
            holder.bgView.setBackgroundColor(Color.TRANSPARENT)
        }
        holder.lineView.show(position != itemCount - 1 && itemCount > 1)
    }

    override fun getItemCount() = items?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun resetSelection() {
        selectedIndex = -1
        notifyDataSetChanged()
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null when items is null or the position is past its end; the title and price views are
        // then left as they were and only the background is set.
        val item = items?.let { list ->
            if (list.isNotEmpty()) {
                if (position < list.size) {
                    list[position]
                } else null
            } else null
        }
        // The listener captures this bind's position. The callback runs before the selection
        // changes.
        holder.itemView.setOnClickListener {
            item?.let {
                onItemClick(it)
                selectedIndex = position
                notifyDataSetChanged()
            }
        }
        item?.let {
            holder.tvPrice.text = it.price
            var price = ""
            try {
                // Cuts the title at its last " (", so "Premium (App)" becomes "Premium"; a title
                // without it is used whole.
                price = if (it.title.contains(" (")) {
                    it.title.substring(0, it.title.lastIndexOf(" ("))
                } else it.title
                // Only this exact literal is replaced with the yearly_subscription resource.
                if (price == "Yıllık Abonelik") {
                    price = holder.itemView.context.getString(R.string.yearly_subscription)
                }
            } catch (e: Exception) {
            }
            holder.tvTitle.text = price
            // The price view is hidden when the price is an empty string.
            holder.tvPrice.show(it.price.isNotEmpty())
        }
        setBackground(position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_adapter, parent, false)
        return ViewHolder(view)
    }
}
