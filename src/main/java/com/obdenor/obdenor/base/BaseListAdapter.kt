/*
 * Base RecyclerView adapter over a nullable list. When items are Diffable, setItems dispatches
 * DiffUtil changes; otherwise it redraws every row.
 */
package com.obdenor.obdenor.base

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.model.Diffable
import com.obdenor.obdenor.utilities.BaseDiffUtil

abstract class BaseListAdapter<T> : RecyclerView.Adapter<BaseListAdapter.BaseViewHolder<T>>() {

    private var currentItems: List<T>? = null

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return currentItems?.size ?: 0
    }

    /**
     * Returns the stored list itself, not a copy, or null before any setItems call.
     */
    fun getItems(): List<T>? {
        return currentItems
    }

    fun setItems(newList: List<T>?) {
        // Only the first element is tested, so a null or empty list takes the full-refresh branch.
        if(newList?.firstOrNull() is Diffable) {
            @Suppress("UNCHECKED_CAST")
            val result = DiffUtil.calculateDiff(BaseDiffUtil(currentItems as List<Diffable>?, newList as List<Diffable>))
            result.dispatchUpdatesTo(this)

            currentItems = newList
        } else {
            currentItems = newList
            notifyDataSetChanged()
        }
    }

    abstract class BaseViewHolder<T>(root: View) : RecyclerView.ViewHolder(root) {
        abstract fun bind(item: T?)
    }
}
