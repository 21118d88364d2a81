package com.obdenor.obdenor.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The binding's root becomes the holder's itemView.
 */
abstract class BindingViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: Any, position: Int)

    protected fun getBinding() = binding
}
