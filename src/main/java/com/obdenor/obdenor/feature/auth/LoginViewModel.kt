/*
 * Runs the login, registration and password-reset flows. Each public method checks its input in
 * order and, at the first failure, posts a string-resource error and returns. Otherwise it passes
 * a repo call and a success block to callService. The forgot-password methods store the server's
 * request token in resetToken, and setNewPassword refuses to run until that token is set. Results
 * reach the UI through the one-shot events, the navigation event and the messages LiveData.
 */
package com.obdenor.obdenor.feature.auth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.analytics.LoginEvent
import com.obdenor.obdenor.analytics.SignUpEvent
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.trigger
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.common.model.LoginResponse
import com.obdenor.obdenor.common.model.PassForgotResponse
import com.obdenor.obdenor.feature.main.MainReadyListener
import com.obdenor.obdenor.feature.search.BookmarkController
import com.obdenor.obdenor.utilities.Validation
import device.DeviceInfoProvider
import kotlinx.coroutines.launch
import navigation.NavTarget
import navigation.NavTargets

/**
 * Both login paths end in handleResponse. Registration saves auth data the same way but fires
 * registrationDone instead of navigating.
 */
class LoginViewModel(
    private val repo: NewLoginRepo,
    private val authController: AuthDataSource,
    private val analytics: AnalyticsTracker,
    private val bookmarkSync: MainReadyListener,
    private val bookmarkController: BookmarkController,
) : BaseViewModel() {

    val registrationDone = SingleLiveEvent<Unit>()
    private val resetCode = SingleLiveEvent<Unit>()
    val passwordResetSuccess = SingleLiveEvent<Int>()
    private val emailSent = SingleLiveEvent<Unit>()
    val passwordChanged = SingleLiveEvent<Unit>()
    val navigation = SingleLiveEvent<NavTarget>()
    val messages = MutableLiveData<Int>()

    /**
     * Empty means no reset is pending. The forgot-password success blocks set it and a successful
     * setNewPassword clears it, so one token serves one reset.
     */
    private var resetToken: String = ""
    /**
     * Hold the address of the last successful reset request. They are set only in the
     * forgot-password success blocks.
     */
    var email: String = ""
    var phone: String = ""

    /**
     * Saves auth data first, then in a coroutine clears all bookmarks before bookmarkSync.onReady
     * runs. It goes home only if hasSavedAuthData reports data after the save, and otherwise back
     * to login. isEmail picks the analytics label, for example true gives "email".
     */
    private fun handleResponse(response: LoginResponse, isEmail: Boolean) {
        authController.saveAuthDataNew(
            token = response.token,
            expiresAt = response.subscription?.expiresAt,
            user = response.user
        )
        viewModelScope.launch {
            bookmarkController.clearAllBookmarks()
            analytics.logEvent(LoginEvent(if (isEmail) "email" else "phone"))
            if (authController.hasSavedAuthData()) {
                bookmarkSync.onReady()
                navigate(NavTargets.home())
            } else {
                navigate(NavTargets.login())
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; viewModelScope launches on the main
     * dispatcher by default.
     */
    private fun navigate(target: NavTarget) { navigation.value = target }

    fun forgotPassEmail(email: String) {
        if (!Validation.validateEmail(email)) {
            postError(BaseError.StringRes(R.string.invalid_email))
            return
        }
        // The token from the response is what setNewPassword later sends along with the user's
        // code.
        callService({ repo.resetPassEmail(email) }, { it: PassForgotResponse ->
            resetToken = it.requestToken
            this.email = email
            messages.value = R.string.reset_with_email_alert_text
            navigate(NavTargets.resetSent())
        })
    }

    fun forgotPassPhone(phone: String) {
        if (!Validation.validatePhone(phone)) {
            postError(BaseError.StringRes(R.string.invalid_phone))
            return
        }
        callService({ repo.resetPassPhone(phone) }, { it: PassForgotResponse ->
            resetToken = it.requestToken
            this.phone = phone
            messages.value = R.string.reset_with_phone_alert_text
            navigate(NavTargets.resetSent())
        })
    }

    fun loginEmail(email: String, pass: String) {
        if (!Validation.validateEmail(email)) {
            postError(BaseError.StringRes(R.string.invalid_email))
            return
        }
        if (!Validation.validatePassword(pass)) {
            postError(BaseError.StringRes(R.string.passwordpolicy_violated))
            return
        }
        val req = LoginRequest(
            email = email,
            password = pass,
            os = DeviceInfoProvider.osName()
        )
        callService({ repo.loginEmail(req) }, {
            handleResponse(it, true)
        })
    }

    /**
     * identifier may be null, and the request falls back to an empty phone number.
     */
    fun loginPhone(identifier: String?, pass: String) {
        if (!Validation.validatePhone(identifier)) {
            postError(BaseError.StringRes(R.string.invalid_phone))
            return
        }
        if (!Validation.validatePassword(pass)) {
            postError(BaseError.StringRes(R.string.passwordpolicy_violated))
            return
        }
        val req = LoginRequest(
            phoneNumber = identifier ?: "",
            password = pass,
            os = DeviceInfoProvider.osName()
        )
        callService({ repo.loginPhone(req) }, {
            handleResponse(it, false)
        })
    }

    /**
     * firstName and lastName are accepted but not put into the request.
     */
    fun register(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        password: String
    ) {
        val req = LoginRequest(
            email = email,
            phoneNumber = phone,
            password = password,
            os = DeviceInfoProvider.osName()
        )
        callService({ repo.register(req) }, {
            authController.saveAuthDataNew(
                it.token,
                it.subscription?.expiresAt,
                it.user
            )
            registrationDone.trigger()
            analytics.logEvent(SignUpEvent.INSTANCE)
        })
    }

    /**
     * Checks run in order: code present, password policy, match, then pending token. For example,
     * a valid password with a differing pass2 reports passwords_mismatch even when no reset was
     * requested.
     */
    fun setNewPassword(code: String, pass: String, pass2: String) {
        if (code.isEmpty()) {
            postError(BaseError.StringRes(R.string.field_required))
            return
        }
        if (!Validation.validatePassword(pass)) {
            postError(BaseError.StringRes(R.string.passwordpolicy_violated))
            return
        }
        if (pass != pass2) {
            postError(BaseError.StringRes(R.string.passwords_mismatch))
            return
        }
        if (resetToken.isEmpty()) {
            postError(BaseError.StringRes(R.string.unexpected_error))
            return
        }
        callService({ repo.setNewPassword(resetToken, code, pass) }, {
            // Clearing the token makes a repeated submit fail with unexpected_error instead of
            // reusing it.
            resetToken = ""
            passwordChanged.trigger()
            // The success screen gets a string resource id, not text.
            passwordResetSuccess.value = R.string.pass_reset_success
        })
    }

}
