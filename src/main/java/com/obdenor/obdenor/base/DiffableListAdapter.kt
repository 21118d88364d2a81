/*
 * Adapter base for RootViewHolder rows that stores an untyped item list. submitList runs a
 * DiffUtil diff when the last new item is Diffable and otherwise refreshes everything; a null list
 * gives zero items.
 */
package com.obdenor.obdenor.base

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.common.model.Diffable
import com.obdenor.obdenor.utilities.DiffableCallback

abstract class DiffableListAdapter : RecyclerView.Adapter<DiffableListAdapter.RootViewHolder>() {

    var items: List<Any>? = null
        private set

    fun submitList(items: List<Any>?) {
        if (items?.lastOrNull() is Diffable) {
            @Suppress("UNCHECKED_CAST")
            DiffUtil.calculateDiff(DiffableCallback(this.items as List<Diffable>?, items as List<Diffable>)).dispatchUpdatesTo(this)
            this.items = items
        } else {
            // let's just notify that the dataset has been changed
            this.items = items
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    abstract class RootViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * Unlike BindingViewHolder, the item here is non-null.
         */
        abstract fun bind(item: Any, position: Int)
    }
}
