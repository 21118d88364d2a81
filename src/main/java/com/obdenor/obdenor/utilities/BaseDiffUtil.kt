/*
 * Feeds DiffUtil from two nullable lists of Diffable items. Identity is matched by uniqueId(), and
 * content by equals.
 */
package com.obdenor.obdenor.utilities

import androidx.recyclerview.widget.DiffUtil
import com.obdenor.obdenor.model.Diffable

class BaseDiffUtil<T : Diffable>(private val oldList: List<T>?, private val newList: List<T>?) :
    DiffUtil.Callback() {
    /**
     * A null list counts as empty, so DiffUtil never asks for its positions.
     */
    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList?.get(oldItemPosition)?.uniqueId() == newList?.get(newItemPosition)?.uniqueId()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses equals, so any field that equals compares triggers a rebind.
        return oldList?.get(oldItemPosition) == newList?.get(newItemPosition)
    }
}
