/*
 * Bottom-sheet dialog listing years held by the activity-shared SearchViewModel. populateYears
 * fills the list, and yearItemsLive delivers it to the adapter. Tapping a year passes it to
 * changeYear and then closes the sheet.
 */
package com.obdenor.obdenor.feature.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class YearSelectionDialog : BottomSheetDialogFragment() {
    /**
     * This property looks the view up on every access, so it works only while the dialog's view
     * exists.
     */
    private val rv_year_list: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_year_list)

    /**
     * sharedViewModel scopes the instance to the host activity, so the changed year is seen by
     * other fragments sharing it.
     */
    private val searchViewModel by sharedViewModel<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_year_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = YearSelectionAdapter()

        rv_year_list.adapter = adapter

        searchViewModel.populateYears()

        adapter.onItemClick = {
            searchViewModel.changeYear(it)
            dismiss()
        }
        // The observer is tied to viewLifecycleOwner, so list updates stop once the dialog's view
        // is destroyed.
        searchViewModel.yearItemsLive.observe(viewLifecycleOwner, adapter::submitList)

        BottomSheetUtils.setupBottomSheet(this)
    }

    override fun getTheme(): Int =  R.style.CustomBottomSheetDialogTheme
}
