/*
 * Phone page of the forgot-password flow. Tapping send shows an invalid-phone error if the number
 * field is blank. Otherwise it joins the picker's country code with the trimmed number and passes
 * the result to the shared LoginViewModel.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.feature.auth.LoginViewModel
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.utilities.PhoneUtil
import com.hbb20.CountryCodePicker
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class ForgotPasswordPhoneFragment : BaseMvvmFragment() {

    private val vm: LoginViewModel by sharedViewModel()

    override fun getLayoutId() = R.layout.fragment_forgot_password_phone

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.btnSend).setOnClickListener {
            // The predicate strips only characters up to the space character, so input made solely
            // of spaces or control characters counts as blank here.
            if (TextUtils.isEmpty(
                    requireView().findViewById<AppCompatEditText>(R.id.etLoginPhone).text.toString().trim { it <= ' ' }
                )
            ) {
                baseActivity?.showError(BaseError.StringRes(R.string.invalid_phone))
                return@setOnClickListener
            }

            // Plain trim() removes Unicode whitespace too, so input the earlier check let through
            // can still end up empty here.
            val phone = requireView().findViewById<AppCompatEditText>(R.id.etLoginPhone).text.toString().trim()
            // Fall back to Turkey's calling code when the picker is absent
            val countryCode = if (requireView().findViewById<CountryCodePicker>(R.id.ccp) != null) {
                requireView().findViewById<CountryCodePicker>(R.id.ccp)!!.selectedCountryCode
            } else {
                "90"
            }
            // When the number is empty, fullPhone is null and the view model receives an empty
            // string instead.
            val fullPhone = if (phone.isNotEmpty()) PhoneUtil.fullPhone(countryCode, phone) else null
            vm.forgotPassPhone(fullPhone ?: "")
        }

    }

}
