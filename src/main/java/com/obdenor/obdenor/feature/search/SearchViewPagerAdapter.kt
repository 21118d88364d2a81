/*
 * Supplies a fixed two-page pager of SearchFragment instances: position 1 is created with true,
 * position 0 with false.
 */
package com.obdenor.obdenor.feature.search

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchViewPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount() = 2

    override fun createFragment(position: Int): SearchFragment {
        return SearchFragment.newInstance(position == 1)
    }
}
