/*
 * Shows one DayFragment page per string in days, so the page count and each page's argument both
 * come from that list.
 */
package com.obdenor.obdenor.feature.home

import androidx.viewpager2.adapter.FragmentStateAdapter

class DayPagerAdapter(fragment: MainFragment) : FragmentStateAdapter(fragment) {
    var days = emptyList<String>()

    override fun createFragment(position: Int): DayFragment {
        return DayFragment.newInstance(days[position])
    }

    override fun getItemCount(): Int {
        return days.size
    }
}
