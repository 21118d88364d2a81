/*
 * Runs a password-reset dialog that cannot be cancelled. Send passes the code and both password
 * fields as raw strings to the LoginViewModel shared with the activity. The dialog closes on
 * Dismiss or when passwordChanged emits.
 */
package com.obdenor.obdenor.auth.newpassword

import android.os.Bundle
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseBindingDialog
import com.obdenor.obdenor.databinding.FragmentForgotPasswordDialogBinding
import com.obdenor.obdenor.feature.auth.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kotlin.LazyThreadSafetyMode

class ResetPasswordDialog : BaseBindingDialog<FragmentForgotPasswordDialogBinding>() {

    override fun layoutRes(): Int = R.layout.fragment_forgot_password_dialog
    /**
     * The view model is looked up in the host activity's Koin scope on first use. NONE skips
     * locking, and the view model is only reached from initDialog and click listeners.
     */
    private val vm by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<LoginViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so only the two dismiss calls
        // below can close it.
        setCancelable(false)
    }

    override fun initDialog(binding: FragmentForgotPasswordDialogBinding) {
        binding.btnSend.setOnClickListener {
            vm.setNewPassword(
                binding.etCode.text.toString(),
                binding.etPassword.text.toString(),
                binding.etPassword2.text.toString()
            )
        }
        binding.btnDismiss.setOnClickListener {
            dismiss()
        }
        // Any emission dismisses the dialog, whatever value it carries.
        vm.passwordChanged.observe(this) {
            dismiss()
        }
    }
}
