/*
 * Shows a month of prayer times in a list and counts down each second to the next iftar or imsak
 * time. Each onResume calls viewModel.load, and the observers then fill the adapter, scroll to
 * today's row, set the footer and empty views and start the countdown. Only one CountDownTimer is
 * kept; it is replaced on each new countdown event, cancelled in onPause, and reports its end to
 * viewModel.countdownFinished.
 */
package com.obdenor.obdenor.feature.home.monthview

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.prepareView
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.ext.toSpanned
import com.obdenor.obdenor.common.model.IftarCountdownData
import com.obdenor.obdenor.data.ContextProvider
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.notification.PrayTimeUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

class MonthViewActivity : BaseMvvmActivity() {

    private val viewModel: MonthViewViewModel by viewModel()

    /**
     * Holds the one running timer; it is null until the first countdown event arrives.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        bindViewModel(viewModel)
        viewModel.ctx = ContextProvider(this)
        setToolbarTitle(R.string.imsakiye)

        val layoutManager = LinearLayoutManager(this)
        val monthViewAdapter = MonthViewAdapter(false)
        findViewById<RecyclerView>(ViewIds.rvMonthView).apply {
            this.layoutManager = layoutManager
            adapter = monthViewAdapter
        }

        // The share icon opens MonthViewShareActivity; nothing is passed in the intent.
        findViewById<AppCompatImageView>(ViewIds.ivShare).setOnClickListener {
            Intent(
                this@MonthViewActivity,
                MonthViewShareActivity::class.java
            ).apply {
                this@MonthViewActivity.startActivity(this)
            }
        }

        val shareImage = findViewById<ConstraintLayout>(ViewIds.clMonthView)
        shareImage.prepareView()

        observeEvent(viewModel.monthlyTimes, this) { list ->
            monthViewAdapter.submitList(list)
            findViewById<ConstraintLayout>(ViewIds.clCountdown).setVisible(list.isNotEmpty())
            // This is -1 when no row is marked as today, and in that case no scroll happens below.
            val index = list.indexOfFirst { it.isToday }
            // Scroll so that today's row comes into view
            findViewById<NestedScrollView>(ViewIds.nsvMonthView).postDelayed({
                // An index of 0 needs no scroll, because today's row is already at the top.
                if (list.isNotEmpty() && index > 0) {
                    // The height is divided by list.size + 1, so one extra row is counted. For
                    // example, a height of 3100 px with 30 items gives 100 px per row, and today
                    // at index 10 scrolls to 1000.
                    val singleRowHeight =
                        findViewById<RecyclerView>(ViewIds.rvMonthView).height / (list.size + 1)
                    findViewById<NestedScrollView>(ViewIds.nsvMonthView).scrollTo(0, singleRowHeight * index)
                }
            }, 0L)
        }
        observeEvent(viewModel.countdownData, this) { countdownData ->
            val textRes = if (countdownData.isIftar) R.string.times_title_iftar
            else R.string.times_title_imsak
            findViewById<AppCompatTextView>(ViewIds.tvCountdownTitle).text =
                this@MonthViewActivity.getString(
                    R.string.remaining_time_widget,
                    this@MonthViewActivity.getString(textRes)
                )
            startCountdown(countdownData)
        }
        observeEvent(viewModel.bayramText, this) { value ->
            val bayramView = findViewById<TextView>(ViewIds.tvMonthViewFooterDesc)
            bayramView.text = value.toSpanned()
            bayramView.setVisible()
        }
        // This hides the countdown block; the monthlyTimes observer also sets its visibility from
        // whether the list is empty.
        observeEvent(viewModel.noCountdown, this) { value ->
            findViewById<ConstraintLayout>(ViewIds.clCountdown).setVisible(!value)
        }
        observeEvent(viewModel.districtMissing, this) { value ->
            findViewById<TextView>(ViewIds.tvEmpty).setVisible(value)
        }
    }

    override fun onPause() {
        super.onPause()
        // Once cancelled, the timer only starts again when the next countdownData event arrives.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.load()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_monthly_view
    }

    private fun startCountdown(countdownDate: IftarCountdownData) {
        val date = Date()
        val countDownTime = countdownDate.countDownTime
        val remainingTime = countDownTime - date.time
        val calendar = Calendar.getInstance()
        // Cancelling first keeps an older timer from writing to the same views after a new event.
        countDownTimer?.cancel()
        // If the target time has already passed, remainingTime is zero or negative and the timer
        // goes straight to onFinish.
        countDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val countDown =
                    PrayTimeUtils.formatCountdown(millisUntilFinished)
                findViewById<AppCompatTextView>(ViewIds.tvCountdown).text = countDown

                if (countdownDate.pastTime == null) {
                    findViewById<ProgressBar>(ViewIds.pbTime).hide()
                } else {
                    findViewById<ProgressBar>(ViewIds.pbTime).setVisible()
                    // current is measured up to the moment this countdown started, not the moment
                    // of the tick. For example, with pastTime at 0 h, the target at 10 h and a
                    // start at 4 h, the bar shows 40.
                    val total = countDownTime - countdownDate.pastTime!!
                    val current = date.time - countdownDate.pastTime!!
                    findViewById<ProgressBar>(ViewIds.pbTime).progress =
                        (current * 100 / total).toInt()
                }

                // Reload when the day has changed since the countdown started
                if (calendar.get(Calendar.DAY_OF_MONTH) != Calendar.getInstance()
                        .get(Calendar.DAY_OF_MONTH)
                )
                    viewModel.load()
            }

            override fun onFinish() {
                // Lets the view model choose the next target; a new countdownData event then
                // restarts the timer.
                viewModel.countdownFinished()
            }
        }
        countDownTimer?.start()
    }
}
