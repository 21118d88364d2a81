/*
 * Supplies a ViewPager2 with four onboarding slide pages, each a new OnboardingSlideFragment given
 * its page index.
 */
package com.obdenor.obdenor.feature.welcome

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = SLIDE_COUNT
    override fun createFragment(position: Int): OnboardingSlideFragment {
        return OnboardingSlideFragment.newInstance(position)
    }

    companion object {
        /**
         * Must match the length of the slide list in OnboardingSlideFragment.
         */
        private const val SLIDE_COUNT = 4
    }

}
