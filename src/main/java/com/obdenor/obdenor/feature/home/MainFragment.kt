/*
 * Shows a year of days in a ViewPager2 and keeps the selected page in step with a MainViewModel
 * shared with the activity. The pager's list is filled when the populateViewPager event fires,
 * starting at a date handed over through MainActivity.dateParam or at today. Later jumps arrive
 * through dayStringData and go through goToDay. A page-change callback, registered on each resume,
 * shows a jump icon when the selected day is past or future and hides both icons on today; tapping
 * either icon requests today. On resume the activity is recreated if the loaded days belong to
 * another year.
 */
package com.obdenor.obdenor.feature.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.ext.currentYear
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.main.MainViewModel
import com.obdenor.obdenor.utilities.DateUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MainFragment : BaseMvvmFragment() {

    /**
     * sharedViewModel scopes the view model to the host activity, so the activity and this
     * fragment drive and observe the same instance.
     */
    private val viewModel by sharedViewModel<MainViewModel>()
    private lateinit var adapter: DayPagerAdapter
    /**
     * Computed once when the fragment is built; the page callback indexes this list, while the
     * adapter gets its own reference only when populateViewPager fires.
     */
    private val days = DateUtils.daysInCurrentYear()
    /**
     * Created in onViewCreated but registered only in onResume.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun setupViews() {
        viewModel.checkTodayData()
    }

    // Recreate the activity when the loaded days belong to another year
    private fun recreateIfStale() {
        // Only the third entry is checked. With fewer than three entries, as before the first
        // populate, nothing happens; otherwise its first four characters are compared with the
        // current year as text, so an entry starting 2023 seen during 2024 recreates the activity.
        if (adapter.days.size > 2 &&
            adapter.days[2].length > 4 &&
            adapter.days[2].take(4) != currentYear().toString()
        ) {
            requireActivity().recreate()
        }
    }

    private fun goToDay(yearMonthDay: String) {
        // Searches the adapter's list, so a request made before the pager is populated, or for a
        // day outside it, does nothing; false jumps without a smooth scroll.
        val index = adapter.days.indexOf(yearMonthDay)
        if (index > -1) {
            requireView().findViewById<ViewPager2>(R.id.vpMain).setCurrentItem(index, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = DayPagerAdapter(this)
        val pager = requireView().findViewById<ViewPager2>(R.id.vpMain)
        pager.adapter = adapter
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val day = days[position]
                // Today hides both jump icons; a past day shows the past icon and a future day the
                // future icon.
                when {
                    day == DateUtils.todayString() -> {
                        requireView().findViewById<AppCompatImageView>(R.id.ivJumpFromPastX).hide()
                        requireView().findViewById<AppCompatImageView>(R.id.ivJumpFromFutureX).hide()
                    }
                    DateUtils.isPastDay(day) -> {
                        val ivPast = requireView().findViewById<AppCompatImageView>(R.id.ivJumpFromPastX)
                        if (ivPast.visibility != View.VISIBLE) ivPast.show()
                    }
                    DateUtils.isFutureDay(day) -> {
                        val ivFuture = requireView().findViewById<AppCompatImageView>(R.id.ivJumpFromFutureX)
                        if (ivFuture.visibility != View.VISIBLE) ivFuture.show()
                    }
                }
            }
        }
        // Both icons request today's date, and the dayStringData observer then moves the pager
        // through goToDay.
        requireView().findViewById<AppCompatImageView>(R.id.ivJumpFromPastX).setOnClickListener {
            viewModel.setDayString(DateUtils.todayString())
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivJumpFromFutureX).setOnClickListener {
            viewModel.setDayString(DateUtils.todayString())
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        observeEvent(viewModel.populateViewPager) {
            val requestedDate = MainActivity.dateParam
            // A handed-over date wins only if it is one of the year's days; otherwise the pager
            // starts on today, and if today is missing too the index is -1 and the current page
            // stays.
            val index = if (requestedDate.isNullOrEmpty() || !days.contains(requestedDate))
                days.indexOf(DateUtils.todayString())
            else
                days.indexOf(requestedDate)
            // Cleared so the handed-over date is used by a single populate only.
            MainActivity.dateParam = null
            adapter.days = days
            if (index > -1) {
                requireView().findViewById<ViewPager2>(R.id.vpMain).setCurrentItem(index, false)
            }
            adapter.notifyDataSetChanged()
        }
        observe(viewModel.loading) {
            val loadingView = requireView().findViewById<TextView>(R.id.tvLoadingLabel)
            loadingView.setVisible(it)
            val pager = requireView().findViewById<ViewPager2>(R.id.vpMain)
            pager.setVisible(!it)
        }
        observe(viewModel.dayStringData) {
            goToDay(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pageChangeCallback?.let {
            requireView().findViewById<ViewPager2>(R.id.vpMain)
                .unregisterOnPageChangeCallback(it)
        }
    }

    override fun onResume() {
        super.onResume()
        val date = MainActivity.dateParam
        // A date handed over while the fragment was paused goes through the view model to goToDay;
        // dateParam stays set until the next populate clears it.
        if (!date.isNullOrEmpty()) {
            viewModel.setDayString(date)
        }
        viewModel.setTitle("")
        // adapter is lateinit but set in onViewCreated, which runs before onResume.
        recreateIfStale()
        pageChangeCallback?.let {
            val pager = requireView().findViewById<ViewPager2>(R.id.vpMain)
            // Unregistering first keeps repeated resumes from registering the same callback twice,
            // since the only other removal is in onDestroyView.
            pager.unregisterOnPageChangeCallback(it)
            pager.registerOnPageChangeCallback(it)
        }
    }
}
