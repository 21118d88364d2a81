/*
 * Fixed two-page ViewPager2 adapter where page 0 gets SearchFragment.newInstance(false) and page 1
 * gets newInstance(true).
 */
package com.obdenor.obdenor.feature.search

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchPagerAdapter(activity: AppCompatActivity): FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): SearchFragment = SearchFragment.newInstance(position==1)
}
