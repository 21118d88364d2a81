/*
 * Binds a list of Bookmark rows into RecyclerView items and highlights the current query in both
 * the title and the formatted date. Callers set query, useFullDate and hideSaveIcon. Only
 * assigning items redraws the rows, so changing those flags alone does not refresh rows already
 * shown. A click on a row sends its bookmark and bind-time position to itemSelectedListener.
 */
package com.obdenor.obdenor.feature.search

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.ext.formatDayMonth
import com.obdenor.obdenor.ext.formatFullDate
import com.obdenor.obdenor.utilities.FontManager
import com.obdenor.obdenor.utilities.TextHighlighter

/**
 * textSize is applied in sp to each title, and the two colors are handed to TextHighlighter for
 * the matched text and its background.
 */
class SearchAdapter(private val textSize: Float, private val highlightColor: Int, private val highlightBackgroundColor: Int) : RecyclerView.Adapter<SearchAdapter.FavoriteViewHolder>() {

    var hideSaveIcon: Boolean = false

    var useFullDate: Boolean = true

    var query: String = ""

    /**
     * Every assignment replaces the list and calls notifyDataSetChanged, so all visible rows
     * rebind, even when the new list holds the same bookmarks.
     */
    var items: List<Bookmark> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var itemSelectedListener: (Bookmark, Int) -> Unit = { _, _ -> }
    var itemSaveClickListener: (Bookmark, Int) -> Unit = { _, _ -> }

    private fun onItemClick(favorite: Bookmark, position: Int, clickedView: View) {
        itemSelectedListener.invoke(favorite, position)
    }

    class FavoriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: AppCompatTextView = view.findViewById<View>(R.id.favoriteItemTitle) as AppCompatTextView
        val dateView: AppCompatTextView = view.findViewById<View>(R.id.favoriteItemDate) as AppCompatTextView
        val saveIcon: AppCompatImageView = view.findViewById<View>(R.id.ivSave) as AppCompatImageView
    }

    private fun bindItem(holder: FavoriteViewHolder, position: Int) {
        val favorite = items[position]
        // The title falls back from hadisTr to backPageTitle, then to an empty string when both
        // are null.
        holder.titleView.text = TextHighlighter.highlightMatches(favorite.hadisTr ?: favorite.backPageTitle ?: "", query, highlightColor, highlightBackgroundColor)
        // With useFullDate true this uses formatFullDate, and formatDayMonth otherwise. If day
        // does not convert to a date, an empty string is shown.
        holder.dateView.text = TextHighlighter.highlightMatches((if (useFullDate) DateUtils.parseDate(favorite.day)?.formatFullDate() else DateUtils.parseDate(favorite.day)?.formatDayMonth()) ?: "", query, highlightColor, highlightBackgroundColor)

        // A new listener is set on every bind, so a recycled row view reports its current bookmark
        // and the position it was bound at.
        holder.itemView.setOnClickListener { view ->
            onItemClick(favorite, position, view)
        }

        // Size and typeface are reapplied on each bind, so recycled views pick up the current
        // FontManager typeface.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        holder.titleView.typeface = FontManager.getCurrentTypeface()
        // The icon shows only when hideSaveIcon is false and the bookmark is favorited. For
        // example, hideSaveIcon=false and isFavorited=true make it visible, while
        // hideSaveIcon=true hides it in every case.
        holder.saveIcon.setVisible(!hideSaveIcon && favorite.isFavorited)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_list_favorite, parent, false)
        return FavoriteViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
