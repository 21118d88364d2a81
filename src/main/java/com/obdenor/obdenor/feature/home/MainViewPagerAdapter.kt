/*
 * Feeds a ViewPager2 one DayFragment per string in items, handing that string to the fragment; the
 * page count equals the list size.
 */
package com.obdenor.obdenor.feature.home

import androidx.viewpager2.adapter.FragmentStateAdapter

class MainViewPagerAdapter(fragment: MainFragment) : FragmentStateAdapter(fragment) {

    var items = listOf<String>()

    override fun getItemCount() = items.size

    override fun createFragment(position: Int): DayFragment {
        return DayFragment.newInstance(items[position])
    }

}
