/*
 * Shows one bookmark from search results and highlights the search query in its text. From there
 * the user can close the screen, toggle the bookmark's favorite state, or share it. onCreate reads
 * the bookmark and query from the arguments, and onViewCreated then binds every view through
 * updateView. isArkaSayfa picks which text fields are filled. Favorite toggling goes through the
 * activity-shared SearchViewModel, and the icon is refreshed whenever its toggledPositionLive
 * emits.
 */
package com.obdenor.obdenor.feature.search

import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.analytics.ShareEvent
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.ext.invisible
import com.obdenor.obdenor.common.ext.toSpanned
import com.obdenor.obdenor.common.model.db.Bookmark
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.formatDay
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.feature.home.share.FrontContentShareActivity
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.FontManager
import com.obdenor.obdenor.utilities.TextSizeUtil
import com.obdenor.obdenor.utilities.ShareHelper
import com.obdenor.obdenor.utilities.TextHighlighter
import com.obdenor.obdenor.utilities.ThemeResolver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchDetailFragment : BaseMvvmFragment() {
    /**
     * Each view getter calls requireView on every access, so touching these before onViewCreated
     * or after the view is destroyed throws IllegalStateException.
     */
    private val close: android.view.View get() = requireView().findViewById(R.id.close)
    private val dayTextView: android.widget.TextView get() = requireView().findViewById(R.id.dayTextView)
    private val tvBackContentTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvBackContentTitle)
    private val tvContentText: android.widget.TextView get() = requireView().findViewById(R.id.tvContentText)
    private val ivLine: android.view.View get() = requireView().findViewById(R.id.ivLine)
    private val tvContentTextAr: android.widget.TextView get() = requireView().findViewById(R.id.tvContentTextAr)
    private val btnFav: android.widget.ImageView get() = requireView().findViewById(R.id.btnFav)
    private val share: android.view.View get() = requireView().findViewById(R.id.share)

    private lateinit var bookmark: Bookmark
    private var query: String = ""

    private val searchViewModel: SearchViewModel by sharedViewModel()
    private val analyticsTracker: AnalyticsTracker by inject()

    override fun getLayoutId(): Int = R.layout.fragment_search_detail

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails with an exception when the arguments or the "fav" entry are missing, so
        // the fragment must be built through newInstance.
        bookmark = arguments?.getSerializable("fav") as Bookmark
        // The default covers a missing key, and the elvis covers null arguments, so query is never
        // null.
        query = arguments?.getString("query", "") ?: ""
    }

    protected fun updateView() {
        close.setOnClickListener { onCloseClicked(it) }

        val dayText = bookmark.day.formatDay()
        dayTextView.text = dayText

        if (bookmark.isArkaSayfa()) {
            // Arka sayfa
            val title = bookmark.backPageTitle
            // With a null title, neither the title nor the content text is set, and both keep
            // their layout values.
            if (title != null) {
                tvBackContentTitle.text = highlightQuery(title)

                var content = bookmark.backPageContent?.toSpanned()
                // The highlighted version is rebuilt from the spanned content's plain text, so any
                // styling from toSpanned is not kept when a query is present.
                if (query.isNotEmpty() && content != null) {
                    content = highlightQuery(content.toString())
                }
                tvContentText.text = content
            }
            tvContentText.gravity = Gravity.START

            ivLine.hide()
        } else {
            // Ön sayfa
            tvBackContentTitle.hide()
            // Null Arabic or translated text is shown as empty strings rather than skipped.
            tvContentTextAr.text = highlightQuery(bookmark.hadisAr ?: "")
            tvContentText.text = highlightQuery(bookmark.hadisTr ?: "")

            tvContentTextAr.invisible()
            tvContentTextAr.typeface = FontManager.arabic
        }

        val fontSize = TextSizeUtil.defaultTextSize()
        tvContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
        // The Arabic text is scaled from the shared default, for example 16sp becomes 24sp.
        tvContentTextAr.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize * 1.5f)
        tvContentText.typeface = FontManager.getCurrentTypeface()
        tvBackContentTitle.typeface = FontManager.getCurrentTypeface()

        updateFavoriteIcon()

        btnFav.setOnClickListener { onFavoriteClicked(it) }
        share.setOnClickListener { onShareClicked(it) }

        // This runs after both branches, so the Arabic setting hides the translated text and
        // divider on either page type.
        val isArabic = AppPreferences.instance.isArabic()
        if (isArabic) {
            tvContentText.hide()
            ivLine.hide()
        }

        // The emitted value is ignored, and the icon is recomputed from bookmark.isFavorited each
        // time.
        observe(searchViewModel.toggledPositionLive) {
            updateFavoriteIcon()
        }
    }


    private fun highlightQuery(text: String): SpannableString {
        // Both highlight colors are resolved from the current theme on every call, so they follow
        // the active theme.
        val textColor = ThemeResolver.resolveColor(requireContext(), R.attr.highlightTextColor)
        val backgroundColor = ThemeResolver.resolveColor(requireContext(), R.attr.highlightBgColor)
        return TextHighlighter.highlightMatches(text, query, backgroundColor, textColor)
    }

    private fun updateFavoriteIcon() {
        val iconRes = if (bookmark.isFavorited) R.drawable.ic_bookmark else R.drawable.ic_bookmark_empty
        btnFav.setImageResource(iconRes)
    }

    private fun onCloseClicked(view: View) {
        // This finishes the whole host activity instead of popping only this fragment.
        requireActivity().finish()
    }

    private fun onFavoriteClicked(view: View) {
        // The toggle is sent with position 0 for the single bookmark shown here.
        searchViewModel.toggleBookmark(bookmark, 0)
    }

    private fun onShareClicked(view: View) {
        // Front-page content is shared through its own activity, and the early return means no
        // ShareEvent is logged on that path.
        if (!bookmark.isArkaSayfa()) {
            FrontContentShareActivity.open(requireActivity(), bookmark.day)
            return
        }

        // The bookmark's day string is parsed into the date passed along with the shared text.
        val date = DateUtils.parseDate(bookmark.day)
        ShareHelper.shareText(requireContext(), bookmark.shareContent(), date)

        val source = if (bookmark.isArkaSayfa()) "back" else "front"
        analyticsTracker.logEvent(ShareEvent(source))
    }

    companion object {
        /**
         * The bundle keys must match the ones read in onCreate, and the bookmark travels as a
         * Serializable.
         */
        fun newInstance(favorite: Bookmark, query: String): SearchDetailFragment {
            return SearchDetailFragment().apply {
                arguments = bundleOf(
                    "fav" to favorite,
                    "query" to query
                )
            }
        }
    }
}
