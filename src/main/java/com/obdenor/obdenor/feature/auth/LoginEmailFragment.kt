/*
 * Email login page: on a button press it reads the email and password fields and passes them to
 * the login view model, or it opens the forgot-password flow.
 */
package com.obdenor.obdenor.feature.auth

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.obdenor.obdenor.R
import com.obdenor.obdenor.ext.setSafeOnClickListener

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginEmailFragment : LoginBaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_email
    }

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so this page and the phone
     * page drive the same LoginViewModel.
     */
    private val vm by sharedViewModel<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.btnLoginEmail).setSafeOnClickListener {
            // The fields are read when the button is pressed, and the email is passed untrimmed,
            // unlike the phone number on the phone page.
            val email = requireView().findViewById<AppCompatEditText>(R.id.etLoginEmail).text.toString()
            val pass = requireView().findViewById<AppCompatEditText>(R.id.etLoginPasswordEmail).text.toString()
            vm.loginEmail(email, pass)
        }

        requireView().findViewById<AppCompatButton>(R.id.btnForgotPassEmail).setOnClickListener {
            navigateToForgotPassword()
        }
    }
}
