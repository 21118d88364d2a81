/*
 * Implements the phone tab of the login pager. A country code picker is linked to the number
 * field, and it is preset from CommonUtils.getUserCountry when that returns a usable code. On a
 * valid tap, the full international number and password go to authService.loginWithSms. Results go
 * through the shared checkSubscription and errorHandling.
 */
package com.obdenor.obdenor.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.obdenor.obdenor.R
import com.obdenor.obdenor.utilities.CONSTANT
import com.obdenor.obdenor.utilities.CommonUtils
import com.obdenor.obdenor.utilities.FaziletAlerter
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.obdenor.obdenor.utilities.PhoneUtil
import com.hbb20.CountryCodePicker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LoginPhoneFragment : LoginBaseFragment() {
    internal var TAG = LoginPhoneFragment::class.java.simpleName
    lateinit var ccp: CountryCodePicker
    lateinit var phoneNum: EditText

    @LayoutRes
    override fun getLayoutResId(): Int {
        return R.layout.fragment_login_phone
    }

    /**
     * If view is null, ccp stays uninitialized; the access inside try then throws
     * UninitializedPropertyAccessException, which the catch logs.
     */
    override fun initViews() {
        val v = view
        if (v != null) {
            ccp = v.findViewById(R.id.ccp)
            phoneNum = v.findViewById(R.id.phonenum)
        }
        try {
            val strCountryIso = CommonUtils.getUserCountry()
            // A null or "unknown" result leaves the picker's own default country in place.
            if (strCountryIso != null && !strCountryIso.equals("unknown", ignoreCase = true)) {
                ccp.setDefaultCountryUsingNameCode(strCountryIso)
            }
            // Links the field to the picker so the selected country applies to the entered number.
            ccp.registerCarrierNumberEditText(phoneNum)
        } catch (e: Exception) {
            Timber.e(e)
        }


    }

    override fun onLoginClicked() {
        KeyboardUtils.hideKeyboard(mActivity)
        val mobileNumTxt = phoneNum.text.toString()
        val mobileNumTxtF = mobileNumTxt.trim()
        // Combines the picker's dialing code with the trimmed local number; this is the value sent
        // to the server.
        val fullPhone = PhoneUtil.fullPhone(ccp.selectedCountryCode, mobileNumTxtF)
        val password = etPassword.text.toString()
        var errorCount: Int = validatePassword()
        // Counts every character after trimming, including inner spaces or dashes. For example,
        // "555 123 45" is 10 characters and passes, while "555123456" has 9 and fails.
        if (mobileNumTxtF.length < 10) {
            errorCount++
            phoneNum.error = getString(R.string.invalidPhone)
        }
        if (errorCount == 0) {
            this.processLogin(fullPhone, password)
        } else if (mobileNumTxtF.length < 10) {
            FaziletAlerter.error(getString(R.string.invalidPhone))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }



    /**
     * Same flow as the email tab but calls loginWithSms; the subscription sits in disposable and
     * is cleared in onDestroy.
     */
    private fun processLogin(phone: String, password: String) {
        mDialog.show()
        disposable.add(authService.loginWithSms(CONSTANT.headerMap, phone, password)
            .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                checkSubscription(response)
            }, { error ->
                errorHandling(error)
            })
        )
    }


}
