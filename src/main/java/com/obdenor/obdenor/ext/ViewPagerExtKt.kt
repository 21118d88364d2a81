package com.obdenor.obdenor.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.obdenor.obdenor.feature.welcome.OnboardingPagerAdapter

fun ViewPager2.setupPeek(
    pageParamsRatio: Float,
    pagePaddingRatio: Float
) {
    // Keeps neighbouring pages laid out, so the peeking pages are drawn.
    offscreenPageLimit = 3

    // Read the screen width from the resources this ViewPager2 is currently using.
    val screenWidthPx = resources.displayMetrics.widthPixels
    val pagePaddingPx = (screenWidthPx * pagePaddingRatio).toInt()
    // Page width plus padding. On a 1080px screen with 0.080/0.110, this is 86 + 118 = 204px.
    val pageParamsPx  = (screenWidthPx * pageParamsRatio).toInt() + pagePaddingPx

    // A page at position 1 moves -204px, pulling the next page into view beside the current one.
    setPageTransformer { page, position ->
        page.translationX = -pageParamsPx * position
    }

    val decoration = PageOffsetDecoration(pagePaddingPx)

    // Remove existing item decorations to avoid stacking duplicates.
    for (i in itemDecorationCount - 1 downTo 0) removeItemDecorationAt(i)

    addItemDecoration(decoration)
}

/**
 * Configures this ViewPager2 with an [OnboardingPagerAdapter] and an 8 % / 11 %
 * peek layout. Reports 11 % of the pager width via [widthCallback] once the view
 * is laid out.
 */
fun ViewPager2.setup(fragment: Fragment, widthCallback: (Int) -> Unit) {
    adapter = OnboardingPagerAdapter(fragment)
    setupPeek(0.080f, 0.110f)
    // Posted because width is 0 until layout. The value uses the pager width, not the screen
    // width, so it can differ from pagePaddingPx.
    post { widthCallback((width * 0.110f).toInt()) }
}
