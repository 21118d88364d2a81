/*
 * Shows the signed-in user's profile: a greeting, the subscription end date in bold,
 * payment-channel text, a membership prompt, and buttons to redeem a code, edit the profile or log
 * out. When the view is created, it binds the shared profile view model, requests the profile and
 * redraws through updateUi each time profileLive emits a non-null value. After editing, the
 * profile is fetched again only if the edit screen returns RESULT_OK. Logout resets the theme,
 * calls the view model, clears local prefs and reminders, then restarts at the welcome screen.
 */
package com.obdenor.obdenor.feature.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.obdenor.obdenor.R
import com.obdenor.obdenor.activities.WelcomeActivity
import com.obdenor.obdenor.auth.ProfileResponse
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.data.PrefWrapper
import com.obdenor.obdenor.ext.formatToDate
import com.obdenor.obdenor.ext.hide
import com.obdenor.obdenor.ext.observeNotNull
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.feature.main.MainViewModel
import com.obdenor.obdenor.feature.redeem.RedeemActivity
import com.obdenor.obdenor.notification.ReminderScheduler
import com.obdenor.obdenor.utilities.ThemeUtil
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ProfileFragment : BaseMvvmFragment() {

    override val getLayoutRes: Int get() = R.layout.fragment_profile

    /**
     * Both view models are scoped to the host activity, so other fragments of that activity see
     * the same profile data and title.
     */
    private val vm by sharedViewModel<ProfileViewModel>()
    private val mainVm by sharedViewModel<MainViewModel>()

    private fun logout() {
        PrefWrapper.get.setTheme("1")
        ThemeUtil.applyTheme()
        vm.logout()
        // Local cleanup is called right after vm.logout() returns, not from any callback on its
        // outcome.
        logoutSucceed()
    }

    private fun logoutSucceed() {
        // Nothing is cleared when the fragment has no baseActivity.
        baseActivity?.pref?.clear()
        val intent = Intent(activity, WelcomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        if (activity != null) {
            ReminderScheduler.refreshAll(requireActivity())
        }
        startActivity(intent)
        // The profile activity is finished so that Back from the welcome screen cannot return to
        // it.
        requireActivity().finish()
    }

    private fun updateInfo(paymentChannel: String?, isMember: Boolean) {
        when {
            // updateUi lowercases the channel, so "Google_Play" matches "google". A non-null
            // channel that matches none of the three prefixes leaves tvAutoRenewText as it was.
            paymentChannel != null -> when {
                paymentChannel.startsWith("google") -> {
                    requireView().findViewById<AppCompatTextView>(R.id.tvAutoRenewText).text = getString(R.string.profile_payment_desc_google)
                    requireView().findViewById<View>(R.id.tvAutoRenewText).show()
                }
                paymentChannel.startsWith("apple") -> {
                    requireView().findViewById<AppCompatTextView>(R.id.tvAutoRenewText).text = getString(R.string.profile_payment_desc_apple)
                    requireView().findViewById<View>(R.id.tvAutoRenewText).show()
                }
                paymentChannel.startsWith("huawei") -> {
                    requireView().findViewById<AppCompatTextView>(R.id.tvAutoRenewText).text = getString(R.string.profile_payment_desc_huawei)
                    requireView().findViewById<View>(R.id.tvAutoRenewText).show()
                }
            }
            else -> {
                requireView().findViewById<View>(R.id.tvAutoRenewText).hide()

            }
        }

        // show receives !isMember, and the item title switches between edit-profile text and
        // switch-to-membership text.
        requireView().findViewById<View>(R.id.llMembership).show(!isMember)
        requireView().findViewById<AppCompatTextView>(R.id.titleProfileItem).setText(
            if (isMember) R.string.edit_profile else R.string.switch_to_membership
        )
    }

    @SuppressLint("DefaultLocale")
    fun updateUi(profile: ProfileResponse) {
        val subsDate = profile.subscriptionIsValidUntil
            ?.formatToDate() ?: "?"

        var text = (getString(R.string.profile_welcome_text_and, subsDate))
        // Every occurrence of subsDate in the text is bolded. With a null date, every "?" in the
        // string gets bolded, not just the placeholder.
        text = text.replace(subsDate, String.format("<b>%s</b>", subsDate))

        requireView().findViewById<AppCompatTextView>(R.id.tvSubsDate).text = Html.fromHtml(text)

        updateInfo(profile.paymentChannel?.toLowerCase(), profile.isMember)


        // The "%@" placeholder is replaced by hand. A missing name becomes empty, so a null last
        // name leaves a trailing space.
        requireView().findViewById<TextView>(R.id.tvHello).text = getString(
            R.string.hello_withname
        ).replace("%@", "${profile.firstName ?: ""} ${profile.lastName ?: ""}")
    }

    override fun onResume() {
        super.onResume()
        // The title is set on each resume so the shared title reads Profile again after returning
        // from other screens.
        mainVm.updateTitle(getString(R.string.menu_profile))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.bindViewModel(vm)
        vm.getProfile()
        observeNotNull(vm.profileLive, ::updateUi)

        requireView().findViewById<ConstraintLayout>(R.id.clRedeemCode).setOnClickListener {
            val activity = requireActivity()
            val intent = Intent(activity, RedeemActivity::class.java)
            intent.putExtras(bundleOf("FROM" to "IN"))
            activity.startActivity(intent)
        }

        requireView().findViewById<ConstraintLayout>(R.id.clEditProfile).setOnClickListener {
            // The result callback is set again on each click before launching. If launcher is
            // null, nothing opens.
            setResultCallback { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    vm.getProfile()
                }
            }
            val intent = Intent(requireContext(), EditProfileActivity::class.java)
            launcher?.launch(intent)
        }
        requireView().findViewById<AppCompatButton>(R.id.btnLogout).setOnClickListener {
            // Logout runs only from the alert's confirm button.
            baseActivity?.showAlert(
                message = getString(R.string.are_u_sure_logout),
                okMsg = R.string.logout,
                ok = { this.logout() },
                noMsg = R.string.deny
            )
        }
    }

}
