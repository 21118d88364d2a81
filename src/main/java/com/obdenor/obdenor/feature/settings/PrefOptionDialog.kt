/*
 * Shows a bottom sheet that lists EntryOption rows in a RecyclerView under a title and reports the
 * tapped row. The caller sets title, items and click before showing it. onViewCreated wires the
 * adapter; a tap calls click and then dismisses, while the close button only dismisses.
 */
package com.obdenor.obdenor.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView

import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.common.model.EntryOption
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PrefOptionDialog() : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_pref_selection, container, false)

    lateinit var title: String
    lateinit var click: (EntryOption) -> Unit
    lateinit var items: List<EntryOption>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fields are plain properties rather than arguments, so a sheet the framework
        // recreates from saved state has none of them set. In that case it closes itself instead
        // of reading an unset lateinit.
        if(!::title.isInitialized) {
            this.dismiss()
            return
        }

        val adapter = PrefOptionDialogAdapter()

        view.findViewById<RecyclerView>(ViewIds.rvOptions).adapter = adapter
        view.findViewById<TextView>(ViewIds.tvTitle).text = title
        view.findViewById<AppCompatImageButton>(ViewIds.btnClose).setOnClickListener {
            onCloseClick(it)
        }

        adapter.setOnItemClick {
            click(it)
            this.dismiss()
        }

        adapter.submitList(items)

        BottomSheetUtils.configure(this)
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }
}
