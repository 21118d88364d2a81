/*
 * Shows a list of District rows and reports taps and deletions through two callback properties set
 * by the owner. Binding goes from onBindViewHolder to bindItem, which looks up the District at
 * that position and hands it to DistrictViewHolder. Tapping a row calls onItemClick. Tapping the
 * delete icon opens a popup menu, and choosing an item there first rebuilds the list without that
 * row and then calls onItemDeleted. The delete icon appears only when the adapter is built with
 * itemDeletable true and the row is not the default district.
 */
package com.obdenor.obdenor.feature.location.search

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.DiffableListAdapter
import com.obdenor.obdenor.common.ext.setInvisible
import com.obdenor.obdenor.common.ext.setTextOrHide
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.db.District

/**
 * itemDeletable defaults to false, so callers that pass only a context get rows without a usable
 * delete icon.
 */
class DistrictListAdapter constructor(
    private val context: Context,
    private val itemDeletable: Boolean = false
) :
    DiffableListAdapter() {

    /**
     * Both callbacks start as no-ops, so a tap or deletion before the owner assigns them does
     * nothing.
     */
    var onItemClick: ((clickedCity: District) -> Unit) = {}
    var onItemDeleted: ((clickedCity: District) -> Unit) = {}

    /**
     * Copies the current items into a new list (or an empty one when items is null), drops the
     * entry at position, and submits the shorter list. position must be a valid index of that
     * copy, or ArrayList.removeAt throws.
     */
    private fun removeAt(position: Int) {
        val newList = ArrayList<District>()
        newList.addAll(items?.filterIsInstance<District>() ?: listOf())
        newList.removeAt(position)
        submitList(newList)
        notifyItemRemoved(position)
    }

    private fun showPopupMenu(context: Context, v: View, city: District, deletedIndex: Int) {
        val contextThemeWrapper: Context =
            ContextThemeWrapper(context, R.style.PopupMenuStyle)
        val popup = PopupMenu(contextThemeWrapper, v)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_delete, popup.menu)
        // The listener ignores which menu item was chosen, so any item removes the row. The list
        // is updated before onItemDeleted runs.
        popup.setOnMenuItemClickListener {
            removeAt(deletedIndex)
            onItemDeleted.invoke(city)
            return@setOnMenuItemClickListener true
        }
        popup.show()

    }

    fun bindItem(holder: RootViewHolder, position: Int) {
        // Out-of-range positions, null or empty items, and entries that are not a District all
        // give null, so the row is left unbound.
        val item = if (!items.isNullOrEmpty() && position < items!!.size) {
            items?.get(position) as? District
        } else {
            null
        }

        item?.let {
            holder.bind(it, position)
            holder.itemView.setOnClickListener { _ ->
                onItemClick.invoke(it)
            }
            // An unchecked cast: every holder this adapter creates in onCreateViewHolder is a
            // DistrictViewHolder.
            val districtItemViewHolder = holder as DistrictListAdapter.DistrictViewHolder

            // The popup receives the holder's adapter position at click time, and removeAt
            // deletes that index.
            districtItemViewHolder.deleteIcon.setOnClickListener { _ ->
                val currentPosition = districtItemViewHolder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    showPopupMenu(
                        holder.itemView.context,
                        districtItemViewHolder.deleteIcon,
                        it,
                        currentPosition
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistrictViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_list_city,
            parent,
            false
        )
        return DistrictViewHolder(view)
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class DistrictViewHolder constructor(view: View) : RootViewHolder(view) {
        private val cityNameView = view.findViewById<View>(R.id.tvCityName) as TextView
        private val countryView = view.findViewById<View>(R.id.tvCountry) as TextView
        private val defaultIcon = view.findViewById<View>(R.id.ivDefault) as ImageView
        val deleteIcon = view.findViewById<View>(R.id.ivDelete) as ImageView

        override fun bind(item: Any, position: Int) {
            bindDistrict(item as District?, position)
        }

        fun bindDistrict(district: District?, position: Int) {
            district?.let {
                cityNameView.text = it.listName
                defaultIcon.setVisible(it.isDefault)
                // setInvisible(!itemDeletable || it.isDefault). For example, with itemDeletable
                // true and isDefault true the argument is true, so the default district cannot be
                // deleted from its row.
                deleteIcon.setInvisible(!itemDeletable || it.isDefault)
                countryView.setTextOrHide(it.ulke_adi_tr)
            }
        }
    }
}
