/*
 * Shows search results as swipeable ViewPager pages and opens on the bookmark the user tapped.
 * start packs the type, item, query, flags and year into the intent, and onCreate reads them back
 * through getters. onCreate then configures SearchViewModel, calls populateContents, and observes
 * either all items or only the search results. The view model can also drive paging:
 * pageNavigation steps one page forward or back, and pagePosition jumps straight to an index.
 * selectedBookmark tracks whichever page is showing.
 */
package com.obdenor.obdenor.feature.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.setLandscapeWidthForTablet
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.utilities.DateUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchDetailActivity : BaseMvvmActivity() {

    private val viewModel: SearchViewModel by viewModel()

    companion object {

        // ContentType and Bookmark go into the bundle as extras that the getters below read back
        // with getSerializableExtra.
        fun start(activity: Activity, type: ContentType, item: Bookmark, query: String, showAll: Boolean, year: Int, showClose: Boolean = false) {
            val extras = bundleOf("search_type" to type, "item" to item, "query" to query, "showAll" to showAll, "year" to year, "showClose" to showClose)
            val intent = Intent(activity, SearchDetailActivity::class.java)
            intent.putExtras(extras)

            activity.startActivity(intent)
        }
    }

    private var bookmarks: List<Bookmark>? = null

    private var selectedBookmark: Bookmark? = null

    // #Bundle
    private val type: ContentType
        get() = intent.getSerializableExtra("search_type") as ContentType
    private val item: Bookmark
        get() = intent.getSerializableExtra("item") as Bookmark
    /**
     * A missing query extra becomes an empty string.
     */
    private val query: String
        get() = intent.getStringExtra("query") ?: ""
    private val showAll: Boolean
        get() = intent.getBooleanExtra("showAll", false)
    /**
     * When no year extra is present, the current year from DateUtils is used.
     */
    private val year: Int
        get() = intent.getIntExtra("year", DateUtils.currentYear())

    override fun getLayoutRes(): Int {
        return R.layout.activity_search_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The getters re-read the intent on every access, so the tapped item is read once and
        // captured for the observer.
        val detailItem = item
        viewModel.contentType = type
        this.findViewById<RelativeLayout>(ViewIds.rlSearchDetail).setLandscapeWidthForTablet()

        viewModel.selectedYear = year
        viewModel.query = query
        // This runs after contentType, selectedYear and query are assigned, so population sees
        // those values.
        viewModel.populateContents()
        // Init view
        (if (showAll) viewModel.allItemsLive else viewModel.searchResultsLive).observe(this) {
            bookmarks = it

            // A fresh adapter is built on each emission and replaces the pager's whole content.
            val adapter = BookmarkPagerAdapter(supportFragmentManager, it, query)
            findViewById<ViewPager>(ViewIds.vpSearchDetail).adapter = adapter

            // The loop keeps the last index whose day matches the tapped item. If none match, the
            // pager opens at 0. For example, with days [d1, d2, d2] and a tapped d2, the pager
            // opens at index 2.
            var detailItemPosition = 0
            for ((index, favorite) in it.withIndex()) {
                if (favorite.day == detailItem.day) {
                    detailItemPosition = index
                }
            }

            findViewById<ViewPager>(ViewIds.vpSearchDetail).currentItem = detailItemPosition
            // getOrNull yields null when the emitted list is empty.
            selectedBookmark = bookmarks?.getOrNull(detailItemPosition)
        }

        viewModel.pageNavigation().observe(this) {
            var index = findViewById<ViewPager>(ViewIds.vpSearchDetail).currentItem
            // true moves forward one page and false moves back one. ViewPager clamps an index
            // outside its range to its first or last page.
            if (it) {
                index += 1
            } else
                index -= 1

            findViewById<ViewPager>(ViewIds.vpSearchDetail).currentItem = index
        }

        // Passing false jumps straight to the page without a smooth scroll.
        viewModel.pagePosition().observe(this) { index ->
            findViewById<ViewPager>(ViewIds.vpSearchDetail).setCurrentItem(index, false)
        }

        // Track the selected bookmark
        findViewById<ViewPager>(ViewIds.vpSearchDetail).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // This keeps selectedBookmark in step with swipes. It stays null while bookmarks has
            // not loaded yet or when the position is out of range.
            override fun onPageSelected(position: Int) {
                selectedBookmark = bookmarks?.getOrNull(position)
            }
        })

    }
}
