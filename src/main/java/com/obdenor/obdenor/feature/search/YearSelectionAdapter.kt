/*
 * Shows ContentYear values as rows made only of a TextView built in code. submitList swaps in the
 * whole list and redraws it. Each bind greys or darkens a row by its download flag, and a tap
 * passes that row's year string to onItemClick.
 */
package com.obdenor.obdenor.feature.search

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.common.model.ContentYear

/** Rows of the year choice; years whose content is not on the device yet are shown in grey. */
class YearSelectionAdapter : RecyclerView.Adapter<YearSelectionAdapter.YearViewHolder>() {

    /**
     * Starts as a no-op, so taps do nothing until a listener is assigned.
     */
    var onItemClick: (String) -> Unit = {}

    private var items: List<ContentYear> = emptyList()

    fun submitList(list: List<ContentYear>?) {
        // A null list shows as an empty list instead of failing.
        items = list.orEmpty()
        // Every row is redrawn, because no diff against the old list is made.
        notifyDataSetChanged()
    }

    class YearViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        /**
         * 16dp converted for the screen's density, so at density 3 this is 48px on each side.
         */
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            textSize = 18f
        }
        return YearViewHolder(textView)
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.year
        holder.textView.setTextColor(if (item.isDownloaded) Color.parseColor("#212121") else Color.parseColor("#9E9E9E"))
        // The property is read at tap time, so a listener assigned later also serves rows already
        // shown.
        holder.textView.setOnClickListener { onItemClick(item.year) }
    }

    override fun getItemCount(): Int = items.size
}
