/*
 * Collects a reset code and a new password entered twice, and passes all three to the shared
 * LoginViewModel with no local checks. The view model drives the rest: its messages appear in the
 * info text, and passwordChanged returns to the login screen.
 */
package com.obdenor.obdenor.feature.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentForgotPasswordDialogBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.observeEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResetPasswordFragment : BindingFragment<FragmentForgotPasswordDialogBinding>() {

    private val loginViewModel by sharedViewModel<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSend.setOnClickListener(::onSubmitClicked)
        binding.btnDismiss.setOnClickListener(::onBackClicked)

        // With inclusive=false, every destination above loginFragment is popped, and login itself
        // stays on top.
        observeEvent(loginViewModel.passwordChanged) {
            findNavController().popBackStack(R.id.loginFragment, false)
        }
        // Each emitted value goes straight to setText, so the view model decides which message is
        // shown.
        observe(loginViewModel.messages) { resetPassMessageRes ->
            binding.tvResetPassInfo.setText(resetPassMessageRes)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForgotPasswordDialogBinding =
        FragmentForgotPasswordDialogBinding.inflate(inflater, container, false)

    private fun onSubmitClicked(view: View) {
        val code = binding.etCode.text.toString()
        val password = binding.etPassword.text.toString()
        val passwordConfirm = binding.etPassword2.text.toString()
        loginViewModel.setNewPassword(code, password, passwordConfirm)
    }

    /**
     * This pops only this screen, unlike a successful change, which goes back to login.
     */
    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }
}
