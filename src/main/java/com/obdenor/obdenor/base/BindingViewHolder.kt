/*
 * Holds a view binding, using its root as the row view; bind receives an untyped, nullable item.
 */
package com.obdenor.obdenor.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: Any?, position: Int)
}
