/*
 * Shows a forgot-password screen where the user enters either an email or a phone number, using
 * the expand/collapse behaviour from EmailPhoneAnimateDelegateImpl through delegation.
 * onViewCreated sets the title and click handlers and defers the delegate setup with a post on
 * tilEmail. Submit sends whichever field is filled to the shared LoginViewModel, checking email
 * first.
 */
package com.obdenor.obdenor.feature.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewModelScope

import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.common.model.BaseError

import app.ui.binding.FragmentForgotPassBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForgotMainFragment : BindingFragment<FragmentForgotPassBinding>(), EmailPhoneAnimateDelegate by EmailPhoneAnimateDelegateImpl() {

    /**
     * Koin's sharedViewModel gives the activity-scoped LoginViewModel, so other fragments in the
     * same activity that use sharedViewModel get the same instance and the same error LiveData.
     */
    private val viewModel by sharedViewModel<LoginViewModel>()

    private var defaultPhoneWidth = 0
    private var defaultEmailWidth = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentForgotPassBinding {
        return FragmentForgotPassBinding.inflate(inflater, container, false)
    }

    private fun initEmailPhoneViews() {
        // Widths are read once, before the delegate starts changing these layoutParams.
        defaultEmailWidth = binding.tilEmail.layoutParams.width
        defaultPhoneWidth = binding.btnSend.layoutParams.width

        setupEmailPhoneAnimation(
            this@ForgotMainFragment, binding.container,
            viewModel.viewModelScope,
            binding.etEmail, binding.etPhone,
            binding.tilEmail, binding.tilPhone,
            binding.ivClearEmail, binding.ivClearPhone,
            binding.tvOr, binding.tvCountryCode,
            defaultPhoneWidth, defaultEmailWidth
        )
    }

    private fun onBackClick(view: View?) {
        requireActivity().onBackPressed()
    }

    /**
     * Fields are trimmed, so whitespace-only input counts as empty. For example, email "  " with
     * phone "5" takes the phone branch. If both are blank, a string-resource error is posted
     * through postValue.
     */
    private fun onSubmitClick(view: View?) {
        val email = binding.etEmail.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        if (email.isNotEmpty()) {
            viewModel.forgotPassEmail(email)
        } else if (phone.isNotEmpty()) {
            viewModel.forgotPassPhone("90" + phone)
        } else {
            val x = BaseError.StringRes(R.string.email_or_phone_isrequired)
            viewModel.error.postValue(x)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.titleText.setText(R.string.forgot_password)
        // The post defers initEmailPhoneViews until the queued message runs after the view is
        // attached.
        binding.tilEmail.post { initEmailPhoneViews() }
        binding.toolbar.backImage.setOnClickListener(::onBackClick)
        binding.btnSend.setOnClickListener(::onSubmitClick)
    }
}
