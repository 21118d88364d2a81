/*
 * Base for the login page fragments: it logs each screen under its concrete subclass name and
 * gives subclasses one shared route into the forgot-password flow.
 */
package com.obdenor.obdenor.feature.auth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.utilities.CrashUtils

abstract class LoginBaseFragment : BaseMvvmFragment() {

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CrashUtils.logScreen(this.javaClass.simpleName)
    }

    protected fun navigateToForgotPassword() {
        // The action is resolved from the navigation controller's current destination, so this
        // only works while the login fragment is that destination.
        findNavController().navigate(R.id.action_loginFragment_to_forgotMainFragment)
    }
}
