/*
 * Feeds DiffUtil from two nullable Diffable lists: items match when uniqueId() agrees, and
 * contents match by equals().
 */
package com.obdenor.obdenor.utilities

import androidx.recyclerview.widget.DiffUtil
import com.obdenor.obdenor.common.model.Diffable

class DiffableCallback(
    private val oldItems: List<Diffable>?,
    private val newItems: List<Diffable>?
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
        = oldItems?.get(oldItemPosition) == newItems?.get(newItemPosition)

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
        = oldItems?.get(oldItemPosition)?.uniqueId() == newItems?.get(newItemPosition)?.uniqueId()

    /**
     * A null list reports size zero, so DiffUtil never asks for a position in it.
     */
    override fun getNewListSize(): Int = newItems?.size ?: 0

    override fun getOldListSize(): Int = oldItems?.size ?: 0

}
