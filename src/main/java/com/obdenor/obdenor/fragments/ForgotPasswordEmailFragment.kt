/*
 * Email page of the forgot-password flow: the send button passes the email field's text, without
 * any check here, to the LoginViewModel.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.feature.auth.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ForgotPasswordEmailFragment : BaseMvvmFragment() {

    /**
     * sharedViewModel scopes the instance to the host activity, so this page, the phone page and
     * the activity share one LoginViewModel.
     */
    private val vm: LoginViewModel by sharedViewModel()

    override fun getLayoutId() = R.layout.fragment_forgot_password_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.btnSend).setOnClickListener {
            vm.forgotPassEmail(requireView().findViewById<AppCompatEditText>(R.id.etEmail).text.toString())
        }

    }

}
