/*
 * Bottom sheet listing a day's SingleTime entries, which newInstance passes as a serializable
 * SingleTimeList under the "times" key and onCreate reads back. The view shows the activity's
 * current location and fills the adapter, and the sheet opens fully expanded and non-draggable.
 * After layout, the enclosing NestedScrollView is scrolled so the first active entry is visible,
 * using view heights and assuming all rows are equally tall.
 */
package com.obdenor.obdenor.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.SingleTime
import com.obdenor.obdenor.common.model.SingleTimeList
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.obdenor.obdenor.ext.makeNonDraggable
import com.obdenor.obdenor.feature.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.floor

class TimeListDialog : BottomSheetDialogFragment() {

    /**
     * Null when the "times" argument is missing or is not a SingleTimeList.
     */
    private var times: List<SingleTime>? = null

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        times = (arguments?.getSerializable("times") as? SingleTimeList)?.times
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_time_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TimeListDialogAdapter()
        requireView().findViewById<TextView>(R.id.tvTimeListDialogLocation)
            .text = (activity as? MainActivity)?.currentLocation ?: ""
        requireView().findViewById<RecyclerView>(R.id.timeListDialogRv).adapter = adapter
        // -1 when no entry is active and null when times is null; scrollToActiveTime copes with
        // both.
        val activeIndex = times?.indexOfFirst { it.isActive }

        if (!times.isNullOrEmpty()) adapter.submitList(times)

        // Posted so that the heights read in scrollToActiveTime are taken after layout.
        requireView().findViewById<NestedScrollView>(R.id.timeListDialogScrollView).post {
            scrollToActiveTime(activeIndex)
        }

        // Row clicks do nothing.
        adapter.onItemClick = {}

        requireView().findViewById<AppCompatImageButton>(R.id.ibTimeListDialogBack).setOnClickListener {
            dismiss()
        }
        val bottomSheet = dialog as? BottomSheetDialog
        if (bottomSheet != null) {
            BottomSheetUtils.expand(bottomSheet)
            makeNonDraggable(bottomSheet)
        }
    }

    /**
     * The space above the list is the root's height minus the list's height. Worked example: a
     * list 1000 px tall with 10 rows gives rows 100 px tall; with a 600 px scroll view and a 1150
     * px root the offset is 150, so 4.5 rows fit. An active index of 7 gives scrollY 100 × (7 −
     * 4.5 + 1) = 350, which puts that row's bottom at the viewport's bottom.
     */
    private fun scrollToActiveTime(activeIndex: Int?) {
        val list = times
        if (!list.isNullOrEmpty()) {
            val scrollView = view?.findViewById<NestedScrollView>(R.id.timeListDialogScrollView)
            if (scrollView != null) {
                val scrollViewHeight = scrollView.height
                val scrollOffset = requireView().findViewById<LinearLayout>(R.id.timeListDialogRoot).height -
                        requireView().findViewById<RecyclerView>(R.id.timeListDialogRv).height
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.timeListDialogRv)
                // The Int division already drops the fraction, so floor changes nothing here.
                val itemHeight = floor((recyclerView.height / list.size).toDouble())
                val visibleItemCount = (scrollViewHeight - scrollOffset) / itemHeight

                // An active row that already falls in the first screenful needs no scroll.
                if (activeIndex != null && activeIndex >= visibleItemCount) {
                    scrollView.scrollY = (itemHeight * (activeIndex - visibleItemCount + 1)).toInt()
                }
            }
        }
    }

    companion object {
        fun newInstance(singleTimeList: SingleTimeList): TimeListDialog {
            return TimeListDialog().apply {
                arguments = bundleOf("times" to singleTimeList)
            }
        }
    }
}
