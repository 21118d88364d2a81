/*
 * Runs a search screen with two pages, all content and saved content, and a header that switches
 * between a toolbar and a search bar. Each edit to the search field writes SearchViewModel.query
 * and calls populateContents, and every onStart calls populateContents again. The content type
 * comes from the "search_type" extra written by start, and defaults to ContentType.Front when the
 * extra is absent. The year selector is hidden while the search bar is open. Otherwise it is shown
 * only on page 0. Back closes an open search bar before it leaves the screen.
 */
package com.obdenor.obdenor.feature.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.observeNonNull
import com.obdenor.obdenor.common.ext.setLandscapeWidthForTablet
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseMvvmActivity() {

    private val viewModel by viewModel<SearchViewModel>()

    /**
     * setText("") fires the TextWatcher, so closing also resets the view model query to "" and
     * repopulates the list. The year selector reappears only if the pager is on page 0.
     */
    private fun closeSearch() {
        findViewById<RelativeLayout>(ViewIds.rlToolBar).show()
        findViewById<ConstraintLayout>(ViewIds.rlSearch).hide()
        findViewById<EditText>(ViewIds.etSearch).setText("")

        KeyboardUtils.hideKeyboardFrom(this, findViewById(ViewIds.etSearch))

        findViewById<ConstraintLayout>(ViewIds.clSelectYear)
            .setVisible(findViewById<ViewPager2>(ViewIds.viewPager).currentItem == 0)
    }

    /**
     * Clearing the field here also goes through the TextWatcher, so the list is repopulated with
     * an empty query before the user types.
     */
    private fun onSearchClick(view: View) {
        findViewById<RelativeLayout>(ViewIds.rlToolBar).hide()
        findViewById<ConstraintLayout>(ViewIds.rlSearch).show()
        findViewById<EditText>(ViewIds.etSearch).setText("")
        findViewById<EditText>(ViewIds.etSearch).requestFocus()

        findViewById<ConstraintLayout>(ViewIds.clSelectYear).hide()

        KeyboardUtils.showKeyboard(this)
    }

    private fun onCloseSearchClick(view: View) {
        closeSearch()
    }

    /**
     * Search bar visibility decides the outcome: when the bar is open, the first back press only
     * closes it, and a second press finishes the activity through super.
     */
    override fun onBackPressed() {
        if (findViewById<ConstraintLayout>(ViewIds.rlSearch).visibility == View.VISIBLE){
            closeSearch()
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        findViewById<AppCompatImageView>(ViewIds.ivSearch).setOnClickListener(::onSearchClick)
        findViewById<AppCompatImageView>(ViewIds.ivCloseSearch).setOnClickListener(::onCloseSearchClick)

        // Every change fires this watcher, including the programmatic setText("") calls in
        // closeSearch and onSearchClick, and each one triggers a full populateContents.
        findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val query = editable.toString()

                viewModel.query = query
                viewModel.populateContents()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        bindViewModel(viewModel)

        // A missing extra falls back to ContentType.Front. An extra that is present but is not a
        // ContentType makes the cast throw.
        val type = intent.getSerializableExtra("search_type")
            ?.run { this as ContentType }
            ?: ContentType.Front

        // This is set in onCreate, before the populateContents call in onStart, so the first load
        // already uses the requested type.
        viewModel.contentType = type

        val adapter = SearchPagerAdapter(this@SearchActivity)
        val pager = findViewById<ViewPager2>(ViewIds.viewPager)

        pager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // On page 0 with an empty field, the selector is shown. On page 0 with "abc"
                // typed, it is hidden. On page 1, it is always hidden.
                findViewById<ConstraintLayout>(ViewIds.clSelectYear)
                    .setVisible(position == 0 && findViewById<EditText>(ViewIds.etSearch).text.isEmpty())

                //favorite page
                if (position == 1) {
                    // Saved content is reloaded each time page 1 is selected, so changes made
                    // elsewhere show up when the user switches to it.
                    viewModel.refreshSavedContent()
                }
            }
        })

        pager.adapter = adapter

        // TabLayoutMediator throws on attach if the pager has no adapter, so this call must come
        // after pager.adapter is assigned.
        TabLayoutMediator(
            findViewById(ViewIds.tabLayout),
            pager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = getString(
                if (position == 0) R.string.filter_all else R.string.filter_saved
            )
        }.attach()

        // ContentType.Front gets the front title. Every other type gets the back title.
        findViewById<TextView>(ViewIds.tvTitle).text = getString(
            if (type == ContentType.Front) R.string.menu_frontcontent else R.string.menu_backcontent
        )

        // Only non-null year values reach this block, and each one replaces the label text.
        viewModel.yearLive.observeNonNull(this) {
            findViewById<AppCompatTextView>(ViewIds.tvSelectedYear).text = it.toString()
        }

        findViewById<AppCompatImageButton>(ViewIds.btnBack).setOnClickListener {
            finish()
        }

        findViewById<ConstraintLayout>(ViewIds.clSelectYear).setOnClickListener {
            YearSelectionDialog().show(
                supportFragmentManager,
                "year-selection"
            )
        }

        findViewById<CoordinatorLayout>(ViewIds.clSearch).setLandscapeWidthForTablet()
    }

    /**
     * Runs on every return to the foreground, so the list is refreshed with the current query and
     * type.
     */
    override fun onStart() {
        super.onStart()
        viewModel.populateContents()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun getLayoutRes() = R.layout.activity_search

    companion object {
        /**
         * The bundle key must match the "search_type" key read in onCreate. If it does not match,
         * the screen silently opens as ContentType.Front.
         */
        fun start(activity: Activity, type: ContentType) {
            activity.startActivity(
                Intent(activity, SearchActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "search_type" to type
                        )
                    )
                }
            )
        }
    }
}
