/*
 * Phone login page: it joins the selected country code with the typed number into one phone value
 * and sends it with the password to the shared login view model. It also offers the
 * forgot-password route.
 */
package com.obdenor.obdenor.feature.auth

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.setSafeOnClickListener
import com.obdenor.obdenor.utilities.PhoneUtil
import com.hbb20.CountryCodePicker

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginPhoneFragment : LoginBaseFragment() {

    /**
     * This is the same activity-scoped instance that the email page uses.
     */
    private val vm by sharedViewModel<LoginViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_phone
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.btnLoginPhone).setSafeOnClickListener {
            // The typed number is trimmed before it is combined with the code, but the password
            // below is not.
            val phone = requireView().findViewById<AppCompatEditText>(R.id.etLoginPhone).text.toString().trim()
            // CountryCodePicker gives the calling code of the selected country as digits only, for
            // example "44".
            val ccp = requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCode
            val fullPhone = PhoneUtil.fullPhone(ccp, phone)
            val pass = requireView().findViewById<AppCompatEditText>(R.id.etLoginPasswordPhone).text.toString()

            vm.loginPhone(fullPhone, pass)
        }

        requireView().findViewById<AppCompatButton>(R.id.btnForgotPassPhone).setOnClickListener {
            navigateToForgotPassword()
        }
    }
}
