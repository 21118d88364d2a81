/*
 * RecyclerView adapter base with an untyped item list, creating holders from bindings made by
 * subclasses. submitList chooses a DiffUtil diff or a full refresh by the type of the last new
 * item.
 */
package com.obdenor.obdenor.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obdenor.obdenor.common.model.Diffable
import com.obdenor.obdenor.utilities.DiffableCallback

abstract class BindingListAdapter : RecyclerView.Adapter<BindingViewHolder<*>>() {

    var items: List<Any>? = null
        private set

    private var binding: ViewBinding? = null
    /**
     * Returns the binding of the most recently created view holder, not of any given row, and
     * throws before the first holder exists.
     */
    fun getBinding() = binding!!

    fun submitList(items: List<Any>?) {
        // Only the last element is checked, yet the whole list is cast to List<Diffable>; on the
        // first submit the old list is null.
        if (items?.lastOrNull() is Diffable) {
            @Suppress("UNCHECKED_CAST")
            DiffUtil.calculateDiff(DiffableCallback(this.items as List<Diffable>?, items as List<Diffable>)).dispatchUpdatesTo(this)
            this.items = items
        } else {
            // let's just notify that the dataset has been changed
            this.items = items
            // A null list also lands here and gives an item count of 0.
            notifyDataSetChanged()
        }
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        binding = createBinding(LayoutInflater.from(parent.context), parent)
        return createViewHolder(binding!!)
    }

    abstract fun createViewHolder(binding: ViewBinding): BindingViewHolder<*>

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
