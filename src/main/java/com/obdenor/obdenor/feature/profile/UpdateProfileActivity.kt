/*
 * Loads the user's profile into an editable form, validates and submits changes, and handles what
 * the server sends back. onIntentReceived wires the buttons and observers, then requests the
 * profile. refreshUi fills the form and adapts it to whether the user is registered. submitForm
 * validates the input and calls updateProfile. Results come back through LiveData: success
 * finishes the screen with RESULT_OK, verifyData opens an email alert or an SMS code dialog, and
 * the two merge error codes open a merge prompt whose confirmation calls mergeUser.
 */
package com.obdenor.obdenor.feature.profile

import com.obdenor.obdenor.common.model.network.ApiErrorCodes
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.RegisterBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingActivity
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.observeLiveData
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.common.model.AccountVerify
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.ProfileResponse
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.ui.BaseBottomSheetDialog
import com.obdenor.obdenor.ui.SmsCodeDialog
import com.obdenor.obdenor.ui.SmsCodeViewModel
import com.obdenor.obdenor.utilities.Validation
import com.obdenor.obdenor.utilities.PhoneUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateProfileActivity : BindingActivity<RegisterBinding>() {
    private val profileViewModel: ProfileViewModel by viewModel()
    private val smsCodeViewModel: SmsCodeViewModel by viewModel()

    companion object {}

    override fun createBinding(): RegisterBinding = RegisterBinding.inflate(layoutInflater)

    override fun onIntentReceived(bundle: Bundle?, intent: Intent?) {
        super.onIntentReceived(bundle, intent)

        binding.backButton.setOnClickListener { finish() }
        binding.registerButton.setOnClickListener { submitForm() }

        binding.passwordInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> scrollOnFocus(hasFocus) }
        binding.confirmPasswordInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> scrollOnFocus(hasFocus) }

        // Kept hidden until refreshUi receives the first profile, so an unfilled form is never
        // shown.
        binding.scrollView.hide()
        bindViewModel(profileViewModel)
        profileViewModel.getProfile()
        observe(profileViewModel.profileLiveData, ::refreshUi)
        observeEvent(profileViewModel.updateDone) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        observe(profileViewModel.verifyData, ::continueVerifyFlow)

        // Any event from the SMS code view model ends the screen the same way a successful update
        // does.
        observeEvent(smsCodeViewModel.loadingEvent) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        observe(profileViewModel.errors) { error ->
            when ((error as? BaseError.Business)?.code) {
                // Codes 1003 and 1004 are handled by offering to merge the accounts
                ApiErrorCodes.USER_MERGE_EMAIL_EXISTS, ApiErrorCodes.USER_MERGE_PHONE_EXISTS ->
                    showMergeError((error as BaseError.Business).msg)

                else -> showError(error)
            }
        }
        // A merge message from the server opens the SMS code dialog with that message.
        profileViewModel.mergeMessage.observeLiveData(this, ::showSmsCodeDialog)
    }

    private fun continueVerifyFlow(verify: AccountVerify) {
        // Only "email" and "phone" are handled; any other type does nothing, and a null message is
        // shown as an empty string.
        when (verify.type) {
            "email" -> showAlert(
                msg = verify.message ?: "",
                positiveClick = { finish() },
                negativeTextRes = null
            )

            "phone" -> {
                val dialog: BaseBottomSheetDialog<*> = SmsCodeDialog(smsCodeViewModel, "", verify.message ?: "")
                dialog.show(this)
            }
        }
    }

    private fun submitForm() {
        val firstName = binding.firstNameInput.text.toString()
        val lastName = binding.lastNameInput.text.toString()
        val email = binding.emailInput.text.toString()
        // The submitted phone gets the fixed "90" prefix from PhoneUtil, and a null result becomes
        // "". Validation below checks the raw input instead.
        val phone = PhoneUtil.fullPhone("90", binding.phoneInput.text.toString()).orEmpty()
        val password = binding.passwordInput.text.toString()
        val confirmPassword = binding.confirmPasswordInput.text.toString()

        // Passes when at least one of email or raw phone is valid. The error is always shown on
        // the email field, even if the user only filled in the phone.
        if (!Validation.validateEmail(email) && !Validation.validatePhone(binding.phoneInput.text.toString())) {
            binding.emailInput.requestFocus()
            binding.emailInput.error = getString(R.string.email_or_phone_isrequired_text)
            return
        }
        // Unregistered users always need a valid, matching password. Registered users are checked
        // only if they typed in either field; for example, an empty password with confirm "x" is
        // still checked and fails.
        if (!profileViewModel.isRegistered() || password.isNotEmpty() || confirmPassword.isNotEmpty()) {
            if (!Validation.validatePassword(password)) {
                binding.passwordInput.requestFocus()
                binding.passwordInput.error = getString(R.string.passwordpolicy_violated)
                return
            }
            if (password != confirmPassword) {
                binding.confirmPasswordInput.requestFocus()
                binding.confirmPasswordInput.error = getString(R.string.passwords_mismatch)
                return
            }
        }

        // A missing intent or a missing "verify" extra both mean false.
        val verify = intent?.getBooleanExtra("verify", false) ?: false
        profileViewModel.updateProfile(
            firstName,
            lastName,
            email,
            phone,
            password,
            verify
        )
    }

    /**
     * The merge phone is built from the visible country code with "+" stripped plus the raw
     * number, so "+44" and "7700" become "447700". Unlike submitForm, this does not use PhoneUtil,
     * and an empty number is sent as "".
     */
    private fun showMergeError(message: String) = showActionAlert(message, R.string.txt_merge) {
        val rawPhone = binding.phoneInput.text.toString()
        val fullPhone = if (rawPhone.isNotEmpty()) {
            binding.countryCodeText.text.toString().replace("+", "") + rawPhone
        } else {
            ""
        }
        profileViewModel.mergeUser(binding.emailInput.text.toString(), fullPhone)
    }

    private fun refreshUi(response: ProfileResponse) {
        binding.scrollView.show()

        // A null detail or null field leaves the matching input as it was.
        response.user.detail?.let {
            it.name?.let { binding.firstNameInput.setText(it) }
            it.surname?.let { binding.lastNameInput.setText(it) }
            it.email?.let { binding.emailInput.setText(it) }
            it.phone?.let { phone ->
                PhoneUtil.extract(this, phone).let {
                    binding.phoneInput.setText(it.phoneNumber)
                    // The country code label is shown only when the extracted code is 90.
                    binding.countryCodeText.setVisible(it.countryCode == 90)
                }
            }
        }

        // Registered users edit their profile without password fields. Unregistered users see the
        // password fields, but the name fields are hidden.
        if (profileViewModel.isRegistered()) {
            binding.registerButton.text = getString(R.string.update)
            binding.titleText.text = getString(R.string.edit_profile)
            binding.passwordLayout.hide()
            binding.confirmPasswordLayout.hide()
        } else {
            binding.firstNameLayout.hide()
            binding.lastNameLayout.hide()
        }
    }

    private fun scrollOnFocus(hasFocus: Boolean) {
        if (hasFocus) {
            // Posting defers the scroll until after the current focus change and layout pass. The
            // target of 4000 effectively scrolls toward the bottom so the password fields stay in
            // view.
            binding.scrollView.post {
                binding.scrollView.smoothScrollTo(0, 4000)
            }
        }
    }

    /**
     * title is a string resource id; the alert always offers a deny option and the person_check
     * icon.
     */
    private fun showActionAlert(
        message: String,
        title: Int,
        onConfirm: () -> Unit,
    ) {
        showBottomSheet(
            title = getString(title),
            msg = message,
            positiveClick = onConfirm,
            negativeTextRes = R.string.deny,
            iconRes = R.drawable.person_check
        )
    }

    private fun showSmsCodeDialog(message: String) {
        SmsCodeDialog(smsCodeViewModel, "", message).show(this)
    }
}
