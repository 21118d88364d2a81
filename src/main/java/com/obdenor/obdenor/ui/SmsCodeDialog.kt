/*
 * Bottom sheet that asks for an SMS code. It fills the title, message, buttons and logo from
 * constructor arguments, then sends the entered text to SmsCodeViewModel.processCode from either
 * the keyboard's done action or the positive button. The sheet closes when the view model fires
 * dismissEvent or when the dismiss button is tapped.
 */
package com.obdenor.obdenor.ui

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.common.ext.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.SmsCodeDialogBinding

class SmsCodeDialog(
    private val vm: SmsCodeViewModel,
    private val alertTitle: String,
    private val message: String,
    @StringRes private val positiveButtonTextRes: Int = R.string.ok,
    @StringRes private val dismissButtonTextRes: Int? = null,
    private val logoResId: Int = 0
) : BaseBottomSheetDialog<SmsCodeDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater): SmsCodeDialogBinding {
        return SmsCodeDialogBinding.inflate(inflater)
    }

    override fun setupDialog(activity: BaseMvvmActivity, dialog: BottomSheetDialog) {
        activity.bindViewModel(vm)

        // An empty title hides the title view instead of leaving a blank line.
        if (alertTitle.isEmpty())
            binding.tvTitle.hide()
        else
            binding.tvTitle.setText(alertTitle)

        binding.tvMessage.setText(message)
        binding.btnPositive.setText(positiveButtonTextRes)

        binding.btnDismiss.setOnClickListener {
            dialog.dismiss()
        }

        // The dismiss button is made visible only when a label resource is given, but its click
        // listener is attached either way.
        dismissButtonTextRes?.let {
            binding.btnDismiss.setVisible()
            binding.btnDismiss.setText(it)
        }

        // Done on the keyboard submits the same text as the positive button and consumes the
        // action. Other actions return false, so default handling continues.
        binding.etCode.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                vm.processCode(this.binding.etCode.text.toString())
                return@setOnEditorActionListener true
            }
            false
        }

        binding.btnPositive.setOnClickListener {
            vm.processCode(this.binding.etCode.text.toString())
        }

        // The default logoResId of 0 hides the logo.
        if (logoResId > 0)
            binding.ivLogoBottom.setImageResource(logoResId)
        else
            binding.ivLogoBottom.hide()

        // The observer is owned by the activity, so it stays registered after this sheet closes
        // until the next show replaces it.
        vm.dismissEvent.removeObservers(activity)
        vm.dismissEvent.observeEvent(activity) {
            dialog.dismiss()
        }
    }
}
