/*
 * Shows the page for one day. The fragment reads a day key from its arguments, binds its own
 * HomeViewModel, wires the click listeners, and asks for that day's data in onViewCreated and
 * again in every onResume. LiveData observers on HomeViewModel and on the activity-shared
 * MainViewModel push content, dates, times, countdown and error state into views looked up by id.
 * Bookmark taps toggle the flag in the view model and also flip the local copy, so the icon
 * updates at once. A one-second CountDownTimer counts toward the next time and reports its end
 * back to the view model. Dialogs are reused when one is found under their fragment tag.
 */
package com.obdenor.obdenor.feature.home

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.analytics.ShareEvent
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.ext.shouldShowBackContentStroke
import com.obdenor.obdenor.common.model.CommonConstant
import com.obdenor.obdenor.common.model.NextTime
import com.obdenor.obdenor.common.model.SingleTime
import com.obdenor.obdenor.common.model.SingleTimeList
import com.obdenor.obdenor.common.model.db.ArkaYazi
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.data.ContextProvider
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.ext.observeText
import com.obdenor.obdenor.ext.observeVisibility
import com.obdenor.obdenor.ext.setTopCrop
import com.obdenor.obdenor.feature.home.share.FrontContentShareActivity
import com.obdenor.obdenor.feature.location.list.DistrictActivity
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.main.MainViewModel
import com.obdenor.obdenor.model.DateDetail
import com.obdenor.obdenor.model.DayContent
import com.obdenor.obdenor.notification.PrayTimeUtils
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.FontManager
import com.obdenor.obdenor.utilities.FontSizeOptions
import com.obdenor.obdenor.utilities.ShareHelper
import com.obdenor.obdenor.utilities.ThemeResolver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Date
import org.koin.android.ext.android.inject
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for a single day; it must be created through newInstance so that onCreate can read the
 * day key from its arguments.
 */
class DayFragment : BaseMvvmFragment() {

    /**
     * Koin viewModel() scopes homeViewModel to this fragment, so each day page has its own copy,
     * while sharedViewModel gives every page the host activity's MainViewModel and the events it
     * sends.
     */
    private val homeViewModel: HomeViewModel by viewModel()
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val analytics: AnalyticsTracker by inject()

    override fun getLayoutId(): Int = R.layout.fragment_day

    /**
     * Day key set in onCreate; if no argument was given it stays an empty string, which is then
     * passed as is to loadDailyData, downloadMissingData and the share screen.
     */
    private var dayKey: String? = ""
    /**
     * Local copies of the day's contents, replaced on each dayContent emission; the bookmark icons
     * and sharing read them, and the bookmark handlers flip their isFavoriete flag in place.
     */
    private var frontContent: Hadis? = null
    private var backContent: ArkaYazi? = null

    /**
     * Stays null until timeColumns first emits. findOrCreateTimesDialog needs it to be non-null
     * unless a dialog already exists under "times-dialog".
     */
    private var singleTimes: List<SingleTime>? = null

    /**
     * At most one ticker is kept. startCountdown cancels the old one before replacing it, and
     * onPause cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when allTimesEvent arrives before any time columns exist; the timeColumns observer opens
     * the dialog and clears it.
     */
    private var showTimesOnStart = false
    /**
     * Makes the automatic retry on an error state happen only once for this fragment instance.
     */
    private var emptyDayHandled = false

    /**
     * Observers are registered before the first loadDailyData request, and the view model receives
     * its context wrapper before that call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        homeViewModel.ctx = ContextProvider(requireContext())
        baseActivity?.bindViewModel(homeViewModel)

        requireView().findViewById<ImageView>(R.id.ivFrontFavorite).setOnClickListener { onFrontBookmarkClick(it) }
        requireView().findViewById<ImageView>(R.id.ivBackFavorite).setOnClickListener { onBackBookmarkClick(it) }
        requireView().findViewById<View>(R.id.clFrontContent).setOnClickListener { onFrontContentClick(it) }
        requireView().findViewById<LinearLayout>(R.id.llTimes).setOnClickListener { onTimesClick(it) }
        requireView().findViewById<ImageView>(R.id.ivShareFront).setOnClickListener { onShareFrontClick(it) }
        requireView().findViewById<ImageView>(R.id.ivShareBack).setOnClickListener { onShareBackClick(it) }
        requireView().findViewById<Button>(R.id.btnTryAgain).setOnClickListener { onRetryClick(it) }
        requireView().findViewById<View>(R.id.dateSwitcherLayout).setOnClickListener { onNavigationClick(it) }
        requireView().findViewById<TextView>(R.id.tvNoDistrictText).setOnClickListener { onDistrictClick(it) }

        applyTextSizes()
        observeViewModel()

        Timber.d("DayFragment created: $dayKey")

        // Load data for this specific day
        homeViewModel.loadDailyData(dayKey ?: "")

        // Only the rose theme recolors the countdown title and value to the rose primary color;
        // other themes keep the layout colors.
        if (ThemeResolver.isRoseTheme()) {
            requireView().findViewById<TextView>(R.id.tvCountDownTitle).setTextColor(ContextCompat.getColor(requireContext(), R.color.roseColorPrimary))
            requireView().findViewById<TextView>(R.id.tvCountDown).setTextColor(ContextCompat.getColor(requireContext(), R.color.roseColorPrimary))
        }

        // The back-content stroke is shown only when shouldShowBackContentStroke allows it;
        // otherwise the layout's default visibility stays.
        if (shouldShowBackContentStroke(requireContext())) {
            requireView().findViewById<View>(R.id.vBackContentStroke).show()
        }
    }

    /**
     * The back-content title gets the current typeface but keeps its layout text size.
     */
    private fun applyTextSizes() {
        // The chosen size is applied as an sp text size to the front, back and history texts.
        val fontSize = FontSizeOptions.getFontSize()
        requireView().findViewById<TextView>(R.id.tvFront).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
            typeface = FontManager.getCurrentTypeface()
        }
        requireView().findViewById<TextView>(R.id.tvBackContent).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        requireView().findViewById<TextView>(R.id.tvBackContent).typeface = FontManager.getCurrentTypeface()
        requireView().findViewById<TextView>(R.id.tvBackContentTitle).typeface = FontManager.getCurrentTypeface()
        requireView().findViewById<TextView>(R.id.tvHistoryToday).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        requireView().findViewById<TextView>(R.id.tvHistoryToday).typeface = FontManager.getCurrentTypeface()
    }

    private fun observeViewModel() {
        // Each dayContent emission replaces the stored contents and redraws the content sections
        // through updateContent.
        observe(homeViewModel.dayContent) { content -> updateContent(content) }

        observe(homeViewModel.dateDetail) { detail -> updateDates(detail) }

        // The front text is bound straight to frontContentTr, so updateContent never sets tvFront
        // itself.
        observeText(homeViewModel.frontContentTr, requireView().findViewById<TextView>(R.id.tvFront))
        observeVisibility(homeViewModel.nextTimeVisible, requireView().findViewById<View>(R.id.cvCountdown))
        observeVisibility(homeViewModel.showStar, requireView().findViewById<TextView>(R.id.tvTimesBottomInfo))

        observe(homeViewModel.nextTime) { nextTime -> prepareCountdown(nextTime) }

        // TimeRowRenderer gets the visible times, the scroll view and the row container, plus a
        // flag that is true only when this page's dayKey equals DateUtils.todayString().
        observe(homeViewModel.visibleTimes) { visibleTimes ->
            TimeRowRenderer.bindTimes(
                visibleTimes,
                requireView().findViewById<HorizontalScrollView>(R.id.svTimes),
                requireView().findViewById<LinearLayout>(R.id.llTimes),
                dayKey == DateUtils.todayString(),
            )
        }

        observe(homeViewModel.timeColumns) { timeColumns ->
            singleTimes = timeColumns
            // An allTimesEvent that arrived before any columns were loaded set showTimesOnStart,
            // so the dialog opens once here and the flag is cleared.
            if (showTimesOnStart) {
                openTimesDialog()
                showTimesOnStart = false
            }
        }

        // On error the day container is swapped for the empty-day layout. The first error also
        // triggers a retry by tapping btnTryAgain in code, which calls downloadMissingData; after
        // that, further retries need a user tap.
        observe(homeViewModel.contentError) { isError ->
            requireView().findViewById<View>(R.id.clDayContainer).setVisible(!isError)
            requireView().findViewById<View>(R.id.clEmptyDay).setVisible(isError)
            if (!emptyDayHandled && isError) {
                requireView().findViewById<Button>(R.id.btnTryAgain).performClick()
                emptyDayHandled = true
            }
        }

        // isToday controls both the Rumi label and its value together.
        observeVisibility(homeViewModel.isToday, requireView().findViewById<TextView>(R.id.lblRumi), requireView().findViewById<TextView>(R.id.txtRumi))

        // A dayData event from the activity reloads this page's own day key.
        observeEvent(mainViewModel.dayData) { homeViewModel.loadDailyData(dayKey ?: "") }

        // Opens the times dialog at once if the columns are known; otherwise the request waits in
        // showTimesOnStart.
        observeEvent(mainViewModel.allTimesEvent) {
            if (singleTimes != null) {
                openTimesDialog()
            } else {
                showTimesOnStart = true
            }
        }

        // When no district is set, the times strip and the show-all icon are hidden and the
        // district prompt is shown; tapping the prompt opens DistrictActivity.
        observe(mainViewModel.districtMissing) { noDistrict ->
            requireView().findViewById<ImageView>(R.id.ivShowAllTimes).setVisible(!noDistrict)
            requireView().findViewById<TextView>(R.id.tvNoDistrictText).setVisible(noDistrict)
            requireView().findViewById<View>(R.id.nsTimes).setVisible(!noDistrict)
        }
    }

    /**
     * The data is reloaded on every resume. On first display this is a second request after the
     * one made in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.loadDailyData(dayKey ?: "")
    }

    /**
     * The view model toggles the stored bookmark. The local copy is flipped so that
     * updateFrontBookmarkIcon, which reads it, shows the new state right away. If no content has
     * loaded yet, only the view model call happens and the icon stays empty.
     */
    private fun onFrontBookmarkClick(view: View) {
        homeViewModel.toggleBookmarkFrontContent()
        frontContent?.let {
            it.isFavoriete = !it.isFavoriete
        }
        updateFrontBookmarkIcon()
    }

    /**
     * Same pattern as the front bookmark, applied to the back content and its icon.
     */
    private fun onBackBookmarkClick(view: View) {
        homeViewModel.toggleBookmarkBackContent()
        backContent?.let {
            it.isFavoriete = !it.isFavoriete
        }
        updateBackBookmarkIcon()
    }

    private fun onFrontContentClick(view: View) {
        // A dialog already attached under the tag is reused; a new one needs frontContent to be
        // loaded because of the !! on it.
        var frontContentDialog = childFragmentManager.findFragmentByTag("front-content-dialog") as? BottomSheetDialogFragment
        if (frontContentDialog == null) {
            frontContentDialog = HadisDialog.newInstance(frontContent!!)
        }
        showDialogSafely(frontContentDialog, "front-content-dialog")
    }

    private fun onTimesClick(view: View) {
        openTimesDialog()
    }

    private fun onShareFrontClick(view: View) {
        shareContent(false)
    }

    private fun onShareBackClick(view: View) {
        shareContent(true)
    }

    private fun onRetryClick(view: View) {
        homeViewModel.downloadMissingData(dayKey ?: "")
    }

    private fun onNavigationClick(view: View) {
        (baseActivity as? MainActivity)?.openDatePicker()
    }

    private fun onDistrictClick(view: View) {
        baseActivity?.let { activity ->
            val intent = Intent(activity, DistrictActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * A front share opens FrontContentShareActivity with the day key and returns. A back share
     * turns backContent into a Bookmark, shares its text with the content date parsed from
     * bookmark.day, then logs a ShareEvent.
     */
    private fun shareContent(isBack: Boolean) {
        if (!isBack) {
            FrontContentShareActivity.open(requireActivity(), dayKey ?: "")
            return
        }
        val backContent = backContent
        val frontContent = frontContent
        val bookmark = if (isBack && backContent != null) {
            Bookmark.fromBackContent(backContent)
        } else if (!isBack && frontContent != null) {
            Bookmark.fromFrontContent(frontContent)
        } else {
            null
        }
        // If the content has not loaded yet, nothing is shared and no event is logged.
        if (bookmark != null) {
            val eventName = if (isBack) "back" else "front"
            val contentDate = DateUtils.parseDate(bookmark.day)
            ShareHelper.shareText(requireContext(), bookmark.shareContent(), contentDate)
            analytics.logEvent(ShareEvent(eventName))
        }
    }

    /**
     * Returns early when the dialog is already added or visible, so a repeated tap does not add a
     * second copy. Pending child transactions are run before show is called.
     */
    private fun showDialogSafely(dialog: BottomSheetDialogFragment?, tag: String) {
        if (dialog?.isAdded == true || dialog?.isVisible == true) return
        try {
            childFragmentManager.executePendingTransactions()
            // The dialog is shown under the plain tag, so later lookups by that tag find it. Any
            // exception from showing, such as one after state is saved, is swallowed.
            dialog?.show(childFragmentManager, tag)
        } catch (e: Exception) {
            // A failure to show the dialog is ignored
        }
    }

    /**
     * Returns the dialog found under "times-dialog", or else builds a new one from the current
     * singleTimes wrapped in a SingleTimeList.
     */
    private fun findOrCreateTimesDialog(): TimeListDialog {
        val existing = childFragmentManager.findFragmentByTag("times-dialog") as? TimeListDialog
        if (existing != null) return existing
        return TimeListDialog.newInstance(SingleTimeList(singleTimes!!))
    }

    private fun openTimesDialog() {
        showDialogSafely(findOrCreateTimesDialog(), "times-dialog")
    }

    /**
     * The title names the upcoming time type through the remaining_time_widget string, and then
     * the ticker is restarted toward nextTime.
     */
    private fun prepareCountdown(nextTime: NextTime) {
        val context = requireContext()
        val timeTitle = PrayTimeUtils.getTimeTitle(context, nextTime.nextTimeType)
        requireView().findViewById<TextView>(R.id.tvCountDownTitle).text = getString(R.string.remaining_time_widget, timeTitle)

        startCountdown(nextTime.nextTime)
    }

    /**
     * The interval is the target minus now in milliseconds. For example, a target of 10:30:00 at a
     * current time of 10:29:15 gives 45000 ms, ticked once per second.
     */
    private fun startCountdown(targetTime: Date) {
        val currentTime = Date()
        val interval = targetTime.time - currentTime.time

        countDownTimer?.cancel()
        countDownTimer = CountdownTicker(interval, this)
        countDownTimer!!.start()
    }

    /**
     * The countdown starts again only when prepareCountdown runs for the next nextTime value.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    /**
     * The content sections are made visible here and never hidden again in this method. The
     * history and today cards appear only when that data is present.
     */
    private fun updateContent(content: DayContent) {
        frontContent = content.frontContent
        backContent = content.backContent

        requireView().findViewById<TextView>(R.id.tvHijriDate).text = DateUtils.formatHijriDate(requireContext(), content.hijriDate)
        requireView().findViewById<TextView>(R.id.lblHicri).show()
        requireView().findViewById<View>(R.id.clFrontContent).show()
        requireView().findViewById<View>(R.id.clTopContent).show()
        requireView().findViewById<View>(R.id.clBackContent).show()

        updateFrontBookmarkIcon()
        updateBackBookmarkIcon()

        // The back body is parsed as legacy-mode HTML; a null icerik renders as empty text.
        requireView().findViewById<TextView>(R.id.tvBackContentTitle).text = content.backContent.baslik
        requireView().findViewById<TextView>(R.id.tvBackContent).text = HtmlCompat.fromHtml(content.backContent.icerik ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Each history event gets its own bullet line. For example, events "A" and "B" become "•
        // A\n• B", and a null olay gives an empty bullet.
        if (content.historyToday.isNotEmpty()) {
            val historyText = "• " + content.historyToday.joinToString("\n• ") { it.olay ?: "" }
            requireView().findViewById<TextView>(R.id.tvHistoryToday).text = historyText
            requireView().findViewById<View>(R.id.clHistoryToday).show()
        }

        content.todayEvent?.let { todayEventMessage ->
            requireView().findViewById<View>(R.id.cvToday).show()
            requireView().findViewById<TextView>(R.id.tvToday).text = HtmlCompat.fromHtml(todayEventMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
            requireView().findViewById<TextView>(R.id.tvToday).show()
        }

        // With the rose theme the bottom image is shown on both phones and tablets, and
        // top-cropped only on phones.
        if (ThemeResolver.isRoseTheme()) {
            if (!CommonConstant.isTablet) {
                requireView().findViewById<ImageView>(R.id.ivThemeBottomImage)?.setTopCrop()
                requireView().findViewById<ImageView>(R.id.ivThemeBottomImage)?.show()
            } else {
                requireView().findViewById<ImageView>(R.id.ivThemeBottomImage)?.show()
            }
        }
    }

    /**
     * Copies the already formatted date strings from DateDetail into the header views.
     */
    private fun updateDates(detail: DateDetail) {
        requireView().findViewById<TextView>(R.id.tvDayNumber).text = detail.dayOfMonth
        requireView().findViewById<TextView>(R.id.tvMonthYear).text = detail.monthYear
        requireView().findViewById<TextView>(R.id.tvDayName).text = detail.weekDay
        requireView().findViewById<TextView>(R.id.txtRumi).text = detail.rumi
    }

    private fun updateBackBookmarkIcon() {
        val resourceId = if (backContent?.isFavoriete == true) R.drawable.ic_bookmark else R.drawable.ic_bookmark_empty
        requireView().findViewById<ImageView>(R.id.ivBackFavorite).setImageResource(resourceId)
    }

    private fun updateFrontBookmarkIcon() {
        val resourceId = if (frontContent?.isFavoriete == true) R.drawable.ic_bookmark else R.drawable.ic_bookmark_empty
        requireView().findViewById<ImageView>(R.id.ivFrontFavorite).setImageResource(resourceId)
    }

    /**
     * Reads the day key before any view exists; a missing argument gives an empty string.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dayKey = arguments?.getString("day", "") ?: ""
    }

    companion object {
        /**
         * A companion field, so the value is shared by every DayFragment in the process, not kept
         * per page.
         */
        private var sharedFlag = false

        /**
         * Stores the day under the "day" argument key, which is the key onCreate reads back.
         */
        fun newInstance(day: String): DayFragment {
            val fragment = DayFragment()
            fragment.arguments = bundleOf("day" to day)
            return fragment
        }

        fun isSharedFlag(): Boolean = sharedFlag

        fun setSharedFlag(flag: Boolean) {
            sharedFlag = flag
        }
    }

    /**
     * Ticks every 1000 ms and holds a direct reference to the fragment. onTick skips the update
     * once the fragment is no longer added.
     */
    class CountdownTicker(millis: Long, private val fragment: DayFragment) : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (!fragment.isAdded) return
            fragment.requireView().findViewById<TextView>(R.id.tvCountDown).text = PrayTimeUtils.formatCountdown(millisUntilFinished)
        }

        /**
         * Unlike onTick, this does not check isAdded before telling the view model that the
         * countdown has finished.
         */
        override fun onFinish() {
            fragment.homeViewModel.countdownFinished()
        }

    }
}
