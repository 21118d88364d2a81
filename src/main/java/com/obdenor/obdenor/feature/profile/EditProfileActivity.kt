/*
 * Edit-profile screen that loads the current profile into the form, validates the user's edits and
 * sends them back through ProfileViewModel. onViewReady sets up the close and save buttons, binds
 * the view model and requests the profile. It then observes profileLive to fill the fields, and
 * finishLive to return RESULT_OK and close. callService checks the fields in order and stops at
 * the first failure, focusing that field and showing an error on it. Only when every check passes
 * does it call updateProfile.
 */
package com.obdenor.obdenor.feature.profile

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.obdenor.obdenor.R
import com.obdenor.obdenor.auth.ProfileResponse
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.observeAction
import com.obdenor.obdenor.ext.observeNotNull
import com.obdenor.obdenor.utilities.PhoneUtil
import com.obdenor.obdenor.utilities.Validation
import kotlinx.android.synthetic.main.update_profile.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import kotlin.LazyThreadSafetyMode

class EditProfileActivity : BaseMvvmActivity() {

    override fun getLayoutId(): Int {
        return R.layout.update_profile
    }

    /**
     * The view model is created once, on first access, which is the bindViewModel call in
     * onViewReady.
     */
    private val vm: ProfileViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<ProfileViewModel>()
    }

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent?) {
        super.onViewReady(savedInstanceState, intent)

        ivClose.setOnClickListener { finish() }
        btnSave.setOnClickListener { callService() }

        bindViewModel(vm)
        vm.getProfile()

        observeNotNull(vm.profileLive) { refreshUi(it) }

        observeAction(vm.finishLive) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun callService() {
        val firstName = etFirstName.text.toString()
        val lastName = etLastName.text.toString()
        val email = etEmail.text.toString()
        // fullPhone can return null, so the empty-string fallback means updateProfile always gets
        // a non-null phone.
        val phoneFull = PhoneUtil.fullPhone(ccp.selectedCountryCode, etPhone.text.toString()) ?: ""
        val pass = etPassword.text.toString()
        val pass2 = etPassword2.text.toString()

        if (TextUtils.isEmpty(firstName)) {
            etFirstName.requestFocus()
            etFirstName.error = getString(R.string.field_required)
            return
        }

        if (TextUtils.isEmpty(lastName)) {
            etLastName.requestFocus()
            etLastName.error = getString(R.string.field_required)
            return
        }

        // The check passes if either the email or the phone is valid. The phone is validated as
        // typed, without the country code, and a failure is reported on the email field.
        if (!Validation.validateEmail(email) && !Validation.validatePhone(etPhone.text.toString())) {
            etEmail.requestFocus()
            etEmail.error = getString(R.string.email_or_phone_isrequired_text)
            return
        }

        // Non-members must always set a password; members only when changing it
        if (!vm.isMember() || (pass.isNotEmpty() || pass2.isNotEmpty())) {
            if (!Validation.validatePassword(pass)) {
                etPassword.requestFocus()
                etPassword.error = getString(R.string.passwordpolicy_violated)
                return
            }
            if (pass != pass2) {
                etPassword2.requestFocus()
                etPassword2.error = getString(R.string.passwords_mismatch)
                return
            }
        }

        // pass is sent even when empty, which happens only for a member who left both password
        // fields blank.
        vm.updateProfile(
            firstName = firstName,
            lastName = lastName,
            email = email,
            phone = phoneFull,
            password = pass
        )
    }

    // --------------------- UI mapping ---------------------

    fun refreshUi(profileResponse: ProfileResponse) {
        profileResponse.firstName?.let { etFirstName.setText(it) }
        profileResponse.lastName?.let { etLastName.setText(it) }
        profileResponse.email?.let { etEmail.setText(it) }

        // The stored phone is split so the country picker and the number field each get their own
        // part.
        profileResponse.phone?.let { rawPhone ->
            val extracted = PhoneUtil.extract(this, rawPhone)

            ccp.setCountryForPhoneCode(extracted.countryCode)
            etPhone.setText(extracted.phoneNumber)
        }
    }
}
