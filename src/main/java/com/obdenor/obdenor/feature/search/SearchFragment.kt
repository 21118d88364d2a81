/*
 * Shows a list of bookmarks in one of two modes chosen by the "type" argument: saved-only results
 * or all items. onCreate reads the flag, then onViewCreated wires the adapter to the
 * activity-scoped view model. That view model's LiveData supplies the rows, the highlight query
 * and the empty label. Save clicks go through the view model, which reports back the one row to
 * refresh.
 */
package com.obdenor.obdenor.feature.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.ext.observeWith
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.ContentType
import com.obdenor.obdenor.utilities.TextSizeUtil
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.obdenor.obdenor.utilities.ThemeResolver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SearchFragment : BaseMvvmFragment() {
    /**
     * Set in onCreate, which runs before onViewCreated, so the choice of observed LiveData below
     * sees the final value.
     */
    private var savedOnly = false

    /**
     * Koin's sharedViewModel scopes this to the host activity, so query and selectedYear come from
     * the activity's instance.
     */
    private val viewModel: SearchViewModel by sharedViewModel()

    private lateinit var adapter: SearchAdapter

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fontSizeScale = TextSizeUtil.defaultTextSize()

        val highlight = ThemeResolver.resolveColor(requireContext(), R.attr.highlightBgColor)   // arka plan
        val fg = ThemeResolver.resolveColor(requireContext(), R.attr.highlightTextColor)       // yazı rengi

        adapter = SearchAdapter(fontSizeScale, highlight, fg)
        // This is only the initial value; the observer below recomputes it on every emission.
        adapter.useFullDate = savedOnly

        // UI akışlarını gözlemle
        (if (savedOnly) viewModel.searchResultsLive else viewModel.allItemsLive).observeWith(viewLifecycleOwner) { list ->
            adapter.query = viewModel.query         // highlight için aktif query
            adapter.items = list
            // Full dates show in saved mode or when a query is active; all-items mode with an
            // empty query gets false.
            adapter.useFullDate = savedOnly || viewModel.query.isNotEmpty()
            adapter.hideSaveIcon = savedOnly
            requireView().findViewById<TextView>(ViewIds.tvEmpty).setVisible(list.isEmpty())
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        // savedOnly.not() gives the detail screen true when it is opened from the all-items list.
        adapter.itemSelectedListener = { item, _ ->
            KeyboardUtils.hideKeyboard(requireActivity())
            SearchDetailActivity.Companion.start(requireActivity(), if (item.isArkaSayfa()) ContentType.Back else ContentType.Front, item, viewModel.query, savedOnly.not(), viewModel.selectedYear)
        }
        adapter.itemSaveClickListener = { item, position ->
            viewModel.toggleBookmark(item, position)
        }
        // The emitted value is the position passed to toggleBookmark, so only that row is rebound.
        viewModel.toggledPositionLive.observeWith(viewLifecycleOwner) { count -> adapter.notifyItemChanged(count) }
    }

    override fun onCreate(savedInstanceStates: Bundle?) {
        super.onCreate(savedInstanceStates)
        // A missing bundle or key falls back to false, meaning all-items mode.
        savedOnly  = arguments?.getBoolean("type") ?: false
    }

    companion object {
        fun newInstance(type: Boolean): SearchFragment = SearchFragment().apply { arguments = bundleOf("type" to type) }
    }
}
