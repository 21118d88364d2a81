/*
 * Shows the registration form and checks its input. The register button runs submitRegistration,
 * which checks the email or phone and both password fields in a fixed order. It stops at the first
 * failure and shows an error on that field; otherwise it hands the values to the shared
 * LoginViewModel. When that view model reports registrationDone, the fragment moves to the
 * purchase screen. A companion helper turns placeholders in the terms text into tappable links.
 */
package com.obdenor.obdenor.feature.auth

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import app.ui.binding.RegisterBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.utilities.Validation
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.obdenor.obdenor.utilities.PhoneUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class RegisterFragment : BindingFragment<RegisterBinding>() {

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so other fragments of the
     * same activity that also use it work on the same state.
     */
    private val loginViewModel by sharedViewModel<LoginViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener(::onBackClicked)
        setTermsLinks(requireContext(), binding.termsText)

        binding.registerButton.setOnClickListener(::onRegisterClicked)

        // The "email or phone is required" error is shown on the email field, so typing a phone
        // number clears that error even though it sits on another input.
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.emailInput.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Focusing the password field scrolls the form toward its end; see scrollToBottom.
        binding.passwordInput.setOnFocusChangeListener(::onPasswordFocusChanged)

        // The name fields stay hidden, and submitRegistration passes empty strings as the first
        // two register arguments instead of reading any name input.
        binding.firstNameLayout.hide()
        binding.lastNameLayout.hide()

        // The handler ignores the event's value and only navigates to the purchase screen.
        observeEvent(loginViewModel.registrationDone) { goToPurchase() }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RegisterBinding =
        RegisterBinding.inflate(inflater, container, false)

    /**
     * Kayıt formunu doğrular; ilk hatalı alana odaklanıp hatayı gösterir,
     * tüm alanlar geçerliyse kayıt isteğini gönderir.
     */

    private fun submitRegistration() {
        // Raw text is used without trimming, so leading or trailing spaces count in every check
        // and in the password comparison.
        val login = binding.emailInput.text.toString()
        val phone = binding.phoneInput.text.toString()
        val newPassword = binding.passwordInput.text.toString()
        val newPasswordAgain = binding.confirmPasswordInput.text.toString()

        // Klavyeyi gizle.
        if (activity != null) KeyboardUtils.hideKeyboard(requireActivity())

        // 1. Önceki hata mesajlarını temizle.
        binding.emailInput.error = null
        binding.phoneInput.error = null
        binding.passwordInput.error = null
        binding.confirmPasswordInput.error = null

        // 2. Doğrulama: Giriş alanı boş mu?
        if (login.isEmpty() && phone.isEmpty()) {
            binding.emailInput.requestFocus()
            binding.emailInput.error = getString(R.string.email_or_phone_isrequired_text)
            return
        }
        if (login.isNotEmpty() && !Validation.validateEmail(login)) {
            binding.emailInput.requestFocus()
            binding.emailInput.error = getString(R.string.invalid_email)
            return
        }
        if (phone.isNotEmpty() && !Validation.validatePhone(phone)) {
            binding.phoneInput.requestFocus()
            binding.phoneInput.error = getString(R.string.invalid_phone)
            return
        }

        // 3. Doğrulama: Şifre alanı boş mu?
        if (!Validation.validateFields(newPassword)) {
            binding.passwordInput.requestFocus()
            binding.passwordInput.error = getString(R.string.invalid_password)
            return
        }
        // 4. Doğrulama: Şifre tekrar alanı boş mu?
        if (!Validation.validateFields(newPasswordAgain)) {
            binding.confirmPasswordInput.requestFocus()
            binding.confirmPasswordInput.error = getString(R.string.invalid_password)
            return
        }
        // 5. Doğrulama: Şifre ilkelere uygun mu?
        if (!Validation.validatePassword(newPassword)) {
            binding.passwordInput.requestFocus()
            binding.passwordInput.error = getString(R.string.passwordpolicy_violated)
            return
        }
        // 6. Doğrulama: Şifreler eşleşiyor mu?
        if (newPassword != newPasswordAgain) {
            binding.confirmPasswordInput.requestFocus()
            binding.confirmPasswordInput.error = getString(R.string.passwords_mismatch)
            return
        }
        // A phone made only of whitespace or control characters (every char <= ' ') becomes null
        // and is sent as an empty string; otherwise PhoneUtil.fullPhone builds the value from "90"
        // and the raw input. For example, "  " gives null, which is sent as "".
        val normalizedPhone =
            phone.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }?.let { PhoneUtil.fullPhone("90", it) }
        loginViewModel.register("", "", login, normalizedPhone.orEmpty(), newPassword)

    }

    private fun onRegisterClicked(view: View) = submitRegistration()

    /**
     * The flags tell the purchase destination that the user is logged in and came from
     * registration. navigate throws if the action id is not reachable from the current
     * destination.
     */
    private fun goToPurchase() {
        val args = bundleOf(
            "isLoggedIn" to true,
            "fromRegister" to true,
        )
        findNavController().navigate(R.id.action_registerFragment_to_purchaseFragment, args)
    }

    private fun onBackClicked(view: View) = requireActivity().onBackPressed()

    private fun onPasswordFocusChanged(v: View?, hasFocus: Boolean) {
        // Posting defers the scroll until the current focus change and layout pass have been
        // handled.
        if (hasFocus) binding.scrollView.post { scrollToBottom() }
    }

    private fun scrollToBottom() {
        // The target y is passed as is, and ScrollView limits the scroll to its content range, so
        // a shorter form stops at its end.
        binding.scrollView.smoothScrollTo(0, 2000)
    }

    companion object {

        fun setTermsLinks(context: Context, tv: TextView) {
            val text = context.getString(R.string.terms_text)

            val htmlContent = text
                .replace(
                    "@Terms@",
                    "<a href=\"https://www.prayer-calendar.example/hukum-ve-kosullar\">${context.getString(R.string.terms_and_conditions)}</a>"
                )
                .replace(
                    "@Privacy@",
                    "<a href=\"https://www.prayer-calendar.example/gizlilik-politikasi\">${context.getString(R.string.privacy_policy)}</a>"
                )

            tv.text =
                HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_COMPACT)
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
