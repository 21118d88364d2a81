/*
 * Implements the email tab of the login pager: it binds the email field, checks the email and
 * password, and on success sends them to authService.login. The response goes to the shared
 * checkSubscription or errorHandling in LoginBaseFragment.
 */
package com.obdenor.obdenor.fragments

import android.widget.EditText
import androidx.annotation.LayoutRes
import com.obdenor.obdenor.R
import com.obdenor.obdenor.utilities.CONSTANT
import com.obdenor.obdenor.utilities.FaziletAlerter
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.obdenor.obdenor.utilities.Validation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginEmailFragment : LoginBaseFragment() {

    private lateinit var password: String
    private lateinit var email: String
    /**
     * Stays null if initViews ran without a view, in which case onLoginClicked's !! throws.
     */
    private var etEmail: EditText? = null
    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.fragment_login_email
    }

    override fun initViews() {
        val v = view
        if (v != null) {
            etEmail = v.findViewById(R.id.et_login_email)
        }
    }

    /**
     * Both fields are checked before anything is reported, so every failing field shows its error.
     * The invalidEmail alert is shown only when the email failed.
     */
    override fun onLoginClicked() {
        KeyboardUtils.hideKeyboard(activity!!)
        var errorCount = validatePassword()
        // The raw text is kept for the request; validatePassword only trims to test it.
        email = etEmail!!.text.toString()
        password = etPassword.text.toString()
        if (!Validation.validateEmail(email)) {
            errorCount++
            etEmail!!.error = getString(R.string.invalidEmail)
        }
        if (errorCount == 0) {
            processLogin(email, password)
        } else if (!Validation.validateEmail(email)) {
            FaziletAlerter.error(getString(R.string.invalidEmail))
        }

    }


    /**
     * Shows the dialog, performs the login off the main thread and delivers the outcome on the
     * main thread, where either branch dismisses the dialog. The request is held in disposable so
     * onDestroy cancels it.
     */
    private fun processLogin(email: String, password: String) {
        mDialog.show()
        disposable.add(
            authService.login(CONSTANT.headerMap, email, password).toObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ m ->
                    checkSubscription(m)
                }, { e ->
                    errorHandling(e)
                })
        )
    }


}
