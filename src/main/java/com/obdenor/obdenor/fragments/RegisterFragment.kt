/*
 * Runs a sign-up screen that reads six text fields, checks them in a fixed order and, once all
 * checks pass, hands the values to the shared LoginViewModel. The view model later signals through
 * goToPurchaseFromRegisterLive, which this screen observes to move on to the purchase screen with
 * two flags set. A static helper turns the terms text into clickable links.
 */
package com.obdenor.obdenor.fragments

import android.content.Context
import android.text.method.LinkMovementMethod
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.ext.observeAction
import com.obdenor.obdenor.ext.setSafeOnClickListener
import com.obdenor.obdenor.feature.auth.LoginViewModel
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.obdenor.obdenor.utilities.PhoneUtil
import com.obdenor.obdenor.utilities.Validation
import com.hbb20.CountryCodePicker
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterFragment : BaseMvvmFragment() {
    /**
     * sharedViewModel gives the activity-scoped instance, so this screen and other fragments of
     * the same activity see one LoginViewModel and its live data.
     */
    private val vm: LoginViewModel by sharedViewModel()

    override fun getLayoutId() = R.layout.fragment_register

    internal fun goToPurchase() {
        val bundle = bundleOf(
            "isLoggedIn" to true,
            "fromRegister" to true
        )
        // The purchase screen receives isLoggedIn and fromRegister both set to true.
        findNavController().navigate(R.id.action_registerFragment_to_purchaseFragment, bundle)
    }

    /**
     * Each failing check returns after one message, so the user sees only the first problem found.
     */
    private fun register() {
        // The !! throws if the view is gone; this method is reached only from the button's click
        // listener.
        val firstName = view?.findViewById<AppCompatEditText>(R.id.etFirstName)!!.text.toString()
        val lastName = view?.findViewById<AppCompatEditText>(R.id.etLastName)!!.text.toString()
        val email = view?.findViewById<AppCompatEditText>(R.id.etEmail)!!.text.toString()
        val phoneNo = view?.findViewById<AppCompatEditText>(R.id.etPhone)!!.text.toString()
        val password = view?.findViewById<AppCompatEditText>(R.id.etPassword)!!.text.toString()
        val password2 = view?.findViewById<AppCompatEditText>(R.id.etPassword2)!!.text.toString()

        activity?.let { KeyboardUtils.hideKeyboard(requireActivity()) }

        if (!Validation.validateFields(firstName)) {
            view?.findViewById<AppCompatEditText>(R.id.etFirstName)!!.requestFocus()
            view?.findViewById<AppCompatEditText>(R.id.etFirstName)!!.error = getString(R.string.firstname_isrequired)
        } else if (!Validation.validateEmail(email) && !Validation.validateFields(phoneNo)) {
            baseActivity?.showAlert(message = getString(R.string.email_or_phone_isrequired_text))
        } else if (!Validation.validateFields(password)) {
            view?.findViewById<AppCompatEditText>(R.id.etPassword)!!.requestFocus()
            view?.findViewById<AppCompatEditText>(R.id.etPassword)!!.error = getString(R.string.invalid_password)
        } else if (!Validation.validateFields(password2)) {
            view?.findViewById<AppCompatEditText>(R.id.etPassword2)!!.requestFocus()
            view?.findViewById<AppCompatEditText>(R.id.etPassword2)!!.error = getString(R.string.invalid_password)
        } else if (!Validation.validatePassword(password)) {
            view?.findViewById<AppCompatEditText>(R.id.etPassword)!!.requestFocus()
            view?.findViewById<AppCompatEditText>(R.id.etPassword)!!.error = getString(R.string.passwordpolicy_violated)
        } else if (password != password2) {
            view?.findViewById<AppCompatEditText>(R.id.etPassword2)!!.requestFocus()
            view?.findViewById<AppCompatEditText>(R.id.etPassword2)!!.error = getString(R.string.passwords_mismatch)
        } else {
            // If the picker is missing, a fixed code is used instead.
            val ccp = view?.findViewById<CountryCodePicker>(R.id.ccp)?.selectedCountryCode ?: "90"
            // trim with it <= ' ' strips spaces and control characters; a phone of "  " becomes
            // null here and is sent to register as an empty string.
            val fullPhone = if (phoneNo.trim { it <= ' ' }.isNotEmpty()) {
                PhoneUtil.fullPhone(ccp, phoneNo)
            } else null

            vm.register(
                firstName,
                lastName,
                email,
                fullPhone ?: "",
                password
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatImageView>(R.id.tvBackRegister).setOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<AppCompatTextView>(R.id.tvTitleRegister).text = getString(R.string.signup)

        linkifyTermsAndPrivacy(
            requireContext(),
            view.findViewById(R.id.tvRegisterTerms)
        )

        view.findViewById<View>(R.id.btnRegister).setSafeOnClickListener { register() }

        // Each action on this live data calls goToPurchase.
        observeAction(vm.goToPurchaseFromRegisterLive, ::goToPurchase)
    }

    companion object {
        /**
         * Lives in the companion so it can be called without a fragment instance, with any context
         * and text view.
         */
        fun linkifyTermsAndPrivacy(context: Context, tv: TextView) {
            val raw = context.getString(R.string.terms_text)

            // If the string lacks a placeholder, that replace leaves the text unchanged.
            val html = raw.replace(
                "@Terms@",
                "<a href=\"https://www.app-vendor.example/hukum-ve-kosullar\">${context.getString(R.string.terms_and_conditions)}</a>"
            ).replace(
                "@Privacy@",
                "<a href=\"https://www.app-vendor.example/gizlilik-politikasi\">${context.getString(R.string.privacy_policy)}</a>"
            )

            tv.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Without LinkMovementMethod the anchors render but do not respond to taps.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
