/*
 * Shows a bottom sheet that lists the given what's-new items through a WhatsNewAdapter, which
 * receives the analytics tracker injected by Koin. setupDialog wires the close button, fills the
 * list, expands the sheet and registers a dismiss listener. However the sheet is dismissed, that
 * listener clears the handleWhatsNew flag and stores the current version code as the last seen
 * one.
 */
package com.obdenor.obdenor.feature.main

import android.content.DialogInterface
import android.view.LayoutInflater
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.model.WhatsNewItem
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.obdenor.obdenor.ext.currentVersionCode
import com.obdenor.obdenor.ui.BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.WhatsNewDialogBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WhatsNewDialog(private val items: List<WhatsNewItem>) :
    BaseBottomSheetDialog<WhatsNewDialogBinding>(), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens in setupDialog when the adapter is
     * created.
     */
    private val analyticsLazy: AnalyticsTracker by inject()
    override fun createBinding(inflater: LayoutInflater): WhatsNewDialogBinding =
        WhatsNewDialogBinding.inflate(inflater)

    override fun setupDialog(
        activity: BaseMvvmActivity,
        dlg: BottomSheetDialog,
    ) {
        binding.closeButton.setOnClickListener { dismissDialog(dlg) }
        val adapter = WhatsNewAdapter(analyticsLazy)
        adapter.submitList(items)
        binding.recyclerView.adapter = adapter

        dlg?.let { BottomSheetUtils.expand(it) }

        // Registered here so that both the close button and any other dismissal reach
        // markWhatsNewSeen.
        dlg.setOnDismissListener {
            markWhatsNewSeen(activity, it)
        }
    }

    private fun dismissDialog(dlg: BottomSheetDialog) {
        dlg.dismiss()
    }

    /**
     * Writes both preferences, so the flag that requests the dialog is off and the seen version
     * matches the running build.
     */
    private fun markWhatsNewSeen(activity: BaseMvvmActivity, di: DialogInterface) {
        AppPreferences.getInstance().handleWhatsNew = false
        AppPreferences.getInstance().lastWhatsNewDialogSeenVersion = activity.currentVersionCode()
    }
}
