/*
 * A login screen that takes an email or a phone number plus a password and sends the login through
 * a view model shared with the host activity. An email or phone left in that view model is copied
 * into its input once on resume, then cleared. A delegate animates the email and phone fields. It
 * is set up from a post in onViewCreated, and onResume then posts a reset and an expand for
 * whichever field holds text.
 */
package com.obdenor.obdenor.feature.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.ui.binding.LoginNewBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.ext.togglePasswordVisibility
import com.obdenor.obdenor.utilities.PhoneUtil
import kotlinx.coroutines.CoroutineScope
import navigation.NavTargets
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragmentNew : BindingFragment<LoginNewBinding>() {

    /**
     * Scoped to the host activity, so the email, phone, error and navigation values are shared
     * with anything else using that activity's instance.
     */
    private val viewModel by sharedViewModel<LoginViewModel>()

    private val animateDelegate = EmailPhoneAnimateDelegateImpl()
    /**
     * Both stay 0 until the post in onViewCreated reads them from the layout params, which happens
     * before the delegate is set up.
     */
    private var emailLayoutWidth = 0
    private var phoneLayoutWidth = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginNewBinding {
        return LoginNewBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Email is checked before phone. Each value is blanked after it is copied, so a later
        // resume cannot overwrite what the user has since typed.
        if (viewModel.email.isNotEmpty()) {
            binding.emailInput.setText(viewModel.email)
            viewModel.email = ""
        } else if (viewModel.phone.isNotEmpty()) {
            // The stored phone may carry a code, so only the phoneNumber part from
            // PhoneUtil.extract goes into the input.
            val phoneAndCode =
                PhoneUtil.extract(requireContext(), viewModel.phone)
            binding.phoneInput.setText(phoneAndCode.phoneNumber)
            viewModel.phone = ""
        }

        // This is posted so it queues behind the setup posted in onViewCreated, which runs earlier
        // in the lifecycle. The delegate is therefore configured before the reset and expand run.
        if (binding.emailInput.text.isNotEmpty()) {
            binding.emailInput.post {
                resetAnimations()
                animateEmailVisible()
            }
        } else if (binding.phoneInput.text.isNotEmpty()) {
            binding.phoneInput.post {
                resetAnimations()
                animatePhoneVisible()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The widths are read inside the post, so the delegate gets them in the same queued step
        // that configures it.
        binding.emailLayout.post {
            emailLayoutWidth = binding.emailLayout.layoutParams.width
            phoneLayoutWidth = binding.passwordLayout.layoutParams.width

            setupAnimateDelegate(
                this,
                binding.loginRoot,
                viewModel.viewModelScope,
                binding.emailInput,
                binding.phoneInput,
                binding.emailLayout,
                binding.phoneLayout,
                binding.clearEmailButton,
                binding.clearPhoneButton,
                binding.orText,
                binding.countryCodeText,
                phoneLayoutWidth,
                emailLayoutWidth
            )
        }

        binding.showPasswordButton.setOnClickListener {
            togglePasswordVisibility(binding.passwordInput, binding.showPasswordButton)
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.loginEmailButton.setOnClickListener {
            val password = binding.passwordInput.text.toString()
            val phoneNumber = binding.phoneInput.text.toString()

            if (!binding.emailInput.text.isNullOrEmpty())
                viewModel.loginEmail(binding.emailInput.text.toString(), password)
            else if (phoneNumber.isNotEmpty()) {
                // Phone numbers are sent with the Turkish country code prefix
                val phoneAndCode = "90$phoneNumber"
                // For example, an input of "5321234567" is sent as "905321234567".
                viewModel.loginPhone(phoneAndCode, password)
            } else viewModel.error.postValue(BaseError.StringRes(R.string.email_or_phone_isrequired))
        }

        binding.forgotPassEmail.setOnClickListener {
            viewModel.navigation.postValue(NavTargets.forgotPassword())
        }

    }

    /**
     * The reset runs before either expand call, so the expand starts from the base layout.
     */
    fun resetAnimations() = animateDelegate.resetLayout()

    fun animateEmailVisible() = animateDelegate.expandEmail()

    fun animatePhoneVisible() = animateDelegate.expandPhone()

    /**
     * Passes each view and width through unchanged. The phone width comes before the email width,
     * in the same order the delegate call takes them.
     */
    fun setupAnimateDelegate(
        fragment: Fragment,
        container: ConstraintLayout,
        scope: CoroutineScope,
        _etEmail: EditText,
        _etPhone: EditText,
        _rlEmail: RelativeLayout,
        _rlPhone: RelativeLayout,
        _ivClearEmail: ImageView,
        _ivClearPhone: ImageView,
        _tvOr: TextView,
        _tvCountryCode: TextView,
        phoneLayoutWidth: Int,
        emailLayoutWidth: Int
    ) {
        animateDelegate.setupEmailPhoneAnimation(
            fragment,
            container,
            scope,
            _etEmail,
            _etPhone,
            _rlEmail,
            _rlPhone,
            _ivClearEmail,
            _ivClearPhone,
            _tvOr,
            _tvCountryCode,
            phoneLayoutWidth,
            emailLayoutWidth
        )
    }
}
