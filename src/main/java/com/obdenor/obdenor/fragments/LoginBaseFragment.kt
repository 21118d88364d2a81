/*
 * Provides the shared login screen behaviour that the email and phone tabs extend: it inflates the
 * subclass layout, binds the password field, login button and forgot-password link, and validates
 * the password. Login button taps go to the abstract onLoginClicked, and subclasses then call
 * checkSubscription or errorHandling with the login result. Both of those close the progress
 * dialog that the subclass opened. Any Rx work added to disposable is cleared in onDestroy.
 */
package com.obdenor.obdenor.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.obdenor.obdenor.CrashUtils
import com.obdenor.obdenor.R
import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.auth.AuthLoginResponse
import com.obdenor.obdenor.auth.AuthService
import com.obdenor.obdenor.auth.Session
import com.obdenor.obdenor.utilities.CommonUtils
import com.obdenor.obdenor.utilities.Validation
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

abstract class LoginBaseFragment : Fragment() {
    /**
     * Non-cancelable loading dialog created in onCreateView; only checkSubscription and
     * errorHandling dismiss it.
     */
    protected lateinit var mDialog: ProgressDialog
    protected lateinit var authService: AuthService
    protected lateinit var mActivity: Activity
    protected val disposable = CompositeDisposable()

    /**
     * Bound in onViewCreated; reading these views earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var etPassword: EditText
    protected lateinit var btnLogin: CircularProgressButton
    protected lateinit var forgotPassword: TextView
    /**
     * Layout inflated by onCreateView; subclasses must give a layout containing btn_login,
     * et_login_password and tv_forgot.
     */
    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    /**
     * Invoked from the throttled login button click stream set up in onViewCreated.
     */
    protected abstract fun onLoginClicked()


    private fun resetPassword() {
        // findNavController looks for the nearest NavHost up the fragment parents, so this also
        // works when the fragment is a pager child; navigate throws if the current destination has
        // no such action.
        val navController = findNavController()
        val action = R.id.action_loginFragment_to_forgotMainFragment
        navController.navigate(action)
    }

    /**
     * Returns the number of failed checks, which is 0, 1 or 2; callers add their own errors and
     * proceed only on 0.
     */
    protected fun validatePassword(): Int {
        var errorCount = 0
        val password = etPassword.text.toString()
        if (!Validation.validateFields(password)) {
            errorCount++
            etPassword.error = getString(R.string.empty_validation)
        }
        // REMOVE SPACE FROM LEADING AND TRAILING SPACE
        var st = 0
        // For an empty password et starts at -1, the loop is skipped and subSequence(0, 0) is
        // empty, so the second check below counts it.
        var et = password.length - 1
        var leadFlag = false
        while (st <= et) {
            val isSpace = password[if (!leadFlag) st else et] <= ' '
            if (!leadFlag) {
                if (!isSpace) leadFlag = true else st++
            } else {
                if (!isSpace)
                    break
                et--
            }
        }
            // Catches all-whitespace input. When both checks fail, this message replaces the
            // earlier one on the field. The trimmed text is only checked here; the untrimmed text
            // is what gets sent.
            if (password.subSequence(st, et + 1).toString().length == 0) {
                errorCount++
                etPassword.error = getString(R.string.invalidPassword)
            }
        return errorCount
    }


    fun checkSubscription(resp: AuthLoginResponse) {
        mDialog.dismiss()
        // Stores token and subscription end first, so hasValidSubscription below sees the new
        // values.
        CommonUtils.setAccess(resp.token, resp.subscriptionEnd)
        Session.subscriptionEnd = resp.subscriptionEnd
        if (!CommonUtils.hasValidSubscription()) {
            // A user without a valid subscription is sent to the purchase screen with both flags
            // set to true.
            val bundle = bundleOf("isLoggedIn" to true, "fromRegister" to true)
            val navController = findNavController()
            val action = R.id.action_loginFragment_to_purchaseFragment
            navController.navigate(action, bundle)
        } else {
            Session.activateSubscriptionIfAvail(activity, R.id.action_loginFragment_to_splashScreen)
        }

    }

    @SuppressLint("CheckResult")
    fun errorHandling(error: Throwable) {
        Timber.e(error)
        // Waits 500 ms, then dismisses the dialog and shows the toast on the main thread. Holding
        // it in disposable means onDestroy drops it if the fragment goes away first.
        disposable.add(
            Observable.just(true).delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mDialog.dismiss()
                    // Falls back to toString when the throwable has no localized message.
                    Toast.makeText(mActivity, error.localizedMessage ?: error.toString(), Toast.LENGTH_LONG).show()
                }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        authService = FaziletApplication.getInstance().authService
        // Throws if the fragment is not attached to an activity.
        mActivity = activity!!
        mDialog = ProgressDialog(mActivity)
        mDialog.setMessage(getString(R.string.loading))
        mDialog.setCancelable(false)
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onDestroy() {
        // clear disposes the held subscriptions but leaves the composite usable.
        disposable.clear()
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenName = javaClass.simpleName
        CrashUtils.logScreen(screenName)
        btnLogin = view.findViewById(R.id.btn_login)
        etPassword = view.findViewById(R.id.et_login_password)
        forgotPassword = view.findViewById(R.id.tv_forgot)
        // throttleFirst passes the first tap and drops further taps for 5 seconds, so a double tap
        // starts only one login.
        RxView.clicks(btnLogin).throttleFirst(5, TimeUnit.SECONDS).subscribe({
            onLoginClicked()
        }, {
            Timber.e(it)
        })

        RxView.clicks(forgotPassword).throttleFirst(5, TimeUnit.SECONDS).subscribe({
            resetPassword()
        }, {
            Timber.e(it)
        })

        // Runs after the base views are bound, so subclass initViews can use them and find its own
        // views in view.
        initViews()


    }

    protected open fun initViews() {

    }

}
