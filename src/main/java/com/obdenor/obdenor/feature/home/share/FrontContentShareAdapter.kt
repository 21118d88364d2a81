/*
 * Supplies the share pager with one page fragment per position, each created knowing its index.
 */
package com.obdenor.obdenor.feature.home.share

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obdenor.obdenor.common.model.CommonConstant

class FrontContentShareAdapter(
    activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

    /**
     * Three pages on tablets, one otherwise.
     */
    override fun getItemCount(): Int = if (CommonConstant.isTablet) 3 else 1
    override fun createFragment(position: Int) = FrontContentShareFragment.newInstance(position)

}
