/*
 * Supplies a pager with one SearchDetailFragment page per bookmark, each built from that bookmark
 * and the same query string.
 */
package com.obdenor.obdenor.feature.search

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obdenor.obdenor.common.model.db.Bookmark

class BookmarkPagerAdapter(manager: FragmentManager,
                           private val bookmarks: List<Bookmark>,
                           private val query: String)
    : FragmentStatePagerAdapter(manager) {

    /**
     * The page count follows the list passed in, so an empty list gives no pages.
     */
    override fun getCount(): Int {
        return bookmarks.count()
    }

    /**
     * position indexes bookmarks directly, so it must lie within the list.
     */
    override fun getItem(position: Int): SearchDetailFragment {
        val s = bookmarks[position]
        return SearchDetailFragment.newInstance(s, query)
    }
}
