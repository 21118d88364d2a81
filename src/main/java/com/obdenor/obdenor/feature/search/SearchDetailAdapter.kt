/*
 * Pages through the Favorite list given at construction. Each position gets its own
 * SearchDetailFragment, built from that item and the shared search query.
 */
package com.obdenor.obdenor.feature.search

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.obdenor.obdenor.mvp.model.Favorite

class SearchDetailAdapter(
    manager: FragmentManager,
    private val list: List<Favorite>,
    private val query: String
) :
    FragmentPagerAdapter(manager) {

    override fun getCount() = list.size

    override fun getItem(position: Int): SearchDetailFragment {
        return SearchDetailFragment.newInstance(list[position], query)
    }
}
