/*
 * Builds a shareable month view that starts at today, and lets the user share the captured layout
 * or close the screen. onIntentReceived wires the view model, the adapter, the click handlers and
 * the observers. onResume then calls viewModel.load(), which feeds those observers with times,
 * footer text and the district name. Each time the times arrive, the full list is submitted first
 * and, after a posted pass, trimmed to the rows that fit on screen. An optional sponsor logo is
 * decoded from a file and can be removed, which hides it and reloads the data.
 */
package com.obdenor.obdenor.feature.home.monthview

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.toSpanned
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.data.ContextProvider
import com.obdenor.obdenor.ext.formatDate
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.shareView
import com.obdenor.obdenor.feature.home.SponsorChecker
import com.obdenor.obdenor.model.MonthViewTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class MonthViewShareActivity : BaseMvvmActivity() {
    private val viewModel: MonthViewViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.activity_monthly_view_share

    private val sponsorChecker by inject<SponsorChecker>()

    /**
     * Does nothing unless sponsorChecker returns a file; the bitmap is applied only when decoding
     * that file succeeds.
     */
    private fun showSponsorLogo() {
        val imageFile = sponsorChecker.getValidImageFile()
        if (imageFile != null) {
            findViewById<AppCompatImageView>(ViewIds.ivSponsorLogo).setVisible()
            findViewById<TextView>(ViewIds.tvRemoveSponsorLogo).setVisible()
            findViewById<TextView>(ViewIds.tvRemoveSponsorLogo).show()
            findViewById<TextView>(ViewIds.tvRemoveSponsorLogo).setOnClickListener {
                onRemoveSponsorClick(it,)
            }
            val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            if (bitmap != null) {
                val imageView = findViewById<ImageView>(R.id.ivSponsorLogo)
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Hides the logo and its remove link, then reloads so the observers refill the list, footer
     * and district name.
     */
    private fun onRemoveSponsorClick(view: View) {
        findViewById<AppCompatImageView>(ViewIds.ivSponsorLogo).hide()
        findViewById<TextView>(ViewIds.tvRemoveSponsorLogo).hide()
        viewModel.load()
    }

    private fun onShareClick(view: View) {
        shareScreen()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Everything inside clShare is what shareView captures, so views outside it never appear in
     * the shared output.
     */
    private fun shareScreen() {
        val constraintlayout = findViewById<ConstraintLayout>(ViewIds.clShare)
        shareView(constraintlayout)
    }

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        bindViewModel(viewModel)
        // ctx and showTemkin are set here, before onResume calls load(), so the first load already
        // sees them.
        viewModel.ctx = ContextProvider(this)
        viewModel.showTemkin = true

        setToolbarTitle(R.string.imsakiye)
        findViewById<TextView>(ViewIds.tvShareTitle).text = "${getString(R.string.imsakiye)} ${Date().formatDate()}"

        val linearLayoutManager = LinearLayoutManager(this)
        val monthViewAdapter = MonthViewAdapter(true)

        findViewById<RecyclerView>(ViewIds.rvMonthly).isDrawingCacheEnabled = true

        findViewById<RecyclerView>(ViewIds.rvMonthly).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(ViewIds.rvMonthly).adapter = monthViewAdapter

        // Keeps only as many rows as fit on screen, starting at today (or the last rows near the month's end)
        fun filterVisibleItems(
            layoutManager: LinearLayoutManager,
            indexOfToday: Int,
            monthlyTimes: List<MonthViewTime>,
            monthViewAdapter: MonthViewAdapter,
        ) {
            // Counts the rows that fit from the positions laid out for the full list. For example,
            // positions 0 to 9 give 10 rows. With today at index 5 and 30 items, the end index is
            // 15, so indices 5 to 14 are kept.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1
            val endIndexOfFirstItem = indexOfToday + visibleItemCount

            // With today at index 25, the end index is 35, which is not below 30. The else branch
            // then keeps the last 10 rows, indices 20 to 29, so the window never runs past the
            // month's end. When the end index equals the size, both branches keep the same rows.
            if (endIndexOfFirstItem < monthlyTimes.size) {
                val filteredItems =
                    monthlyTimes.filterIndexed { index, _ ->
                        index in indexOfToday until endIndexOfFirstItem
                    }
                monthViewAdapter.submitList(filteredItems)
            } else {
                val filteredItems =
                    monthlyTimes.filterIndexed { index, _ ->
                        index >= monthlyTimes.size - visibleItemCount
                    }
                monthViewAdapter.submitList(filteredItems)
            }
        }

        findViewById<AppCompatTextView>(ViewIds.tvMvShare).setOnClickListener {
            onShareClick(it)
        }
        findViewById<AppCompatImageView>(ViewIds.ivMvClose).setOnClickListener { onCloseClick(it) }

        observe(viewModel.monthlyTimes) {
            // indexOfFirst returns -1 when no row is today; the list then starts at the first row.
            val indexOfToday = it.indexOfFirst { it.isToday }.coerceAtLeast(0)
            monthViewAdapter.submitList(it)
            // Posting defers the trim until the full list has been laid out. Without this, the
            // visible positions would not yet reflect the submitted rows.
            findViewById<RecyclerView>(ViewIds.rvMonthly).postDelayed({
                filterVisibleItems(linearLayoutManager, indexOfToday, it, monthViewAdapter)
            }, 0)
        }

        // The footer is shown only once bayramText emits, and its text is rendered through
        // toSpanned.
        observe(viewModel.bayramText) {
            findViewById<TextView>(ViewIds.tvShareFooter).text = it.toSpanned()
            findViewById<TextView>(ViewIds.tvShareFooter).setVisible()
        }

        observe(viewModel.districtName) {
            findViewById<TextView>(ViewIds.mvDistrictName).text = it
        }

        showSponsorLogo()
    }

    /**
     * Loading here reruns every time the screen returns to the foreground, which refreshes all
     * observers set in onIntentReceived.
     */
    override fun onResume() {
        super.onResume()
        viewModel.load()
    }
}
