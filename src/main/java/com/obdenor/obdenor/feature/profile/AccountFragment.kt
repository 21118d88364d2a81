/*
 * Shows the signed-in user's account screen, built from the profile that ProfileViewModel
 * publishes. onViewCreated asks for a fresh profile and hides the scroll container, and each
 * profile emission goes through updateProfileUi, which fills in the header texts and then rebuilds
 * the action list in setActionButtons. The edit-profile and redeem flows refresh the profile again
 * when they return RESULT_OK, so the screen redraws itself. Logout runs through a confirmation
 * sheet, then the view model, and the logoutDone event restarts the activity.
 */
package com.obdenor.obdenor.feature.profile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.common.ext.fromHtml
import com.obdenor.obdenor.common.ext.gone
import com.obdenor.obdenor.common.ext.invisible
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.ext.visible
import com.obdenor.obdenor.common.model.ProfileResponse
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.formatDate
import com.obdenor.obdenor.ext.isTrue
import com.obdenor.obdenor.ext.observeData
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.ext.parseDate
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.main.MainViewModel
import com.obdenor.obdenor.feature.redeem.RedeemActivity
import com.obdenor.obdenor.feature.settings.Option
import com.obdenor.obdenor.feature.settings.PrefInflater
import com.obdenor.obdenor.utilities.ThemeResolver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountFragment : BaseMvvmFragment() {
    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and their state is shared with the other fragments there.
     */
    private val profileViewModel by sharedViewModel<ProfileViewModel>()
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val authManager by inject<AuthDataSource>()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED; registering later in a click handler would throw.
     */
    private val redeemLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) profileViewModel.refreshProfile()
    }

    override fun getLayoutId() = R.layout.fragment_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.bindViewModel(profileViewModel)

        profileViewModel.refreshProfile()

        requireView().findViewById<RelativeLayout>(R.id.rl_account_layout).setOnClickListener { openProfileUpdate() }

        // Kept invisible until the first profile arrives; updateProfileUi makes it visible again,
        // so the user never sees empty placeholder views.
        requireView().findViewById<ScrollView>(R.id.container).invisible()

        observeData(profileViewModel.profileLiveData, ::updateProfileUi)
        observeEvent(profileViewModel.logoutDone) { logoutSucceed() }
    }

    private fun setActionButtons(data: ProfileResponse) {
        val user = data.user
        val userRegistered = user.registered

        val actions = arrayListOf<Option>()
        // A null or empty subscription list counts as not auto-renewing, which makes the
        // redeem-code action available.
        val isAutoRenew = data.subscriptions?.firstOrNull()?.autoRenewStatus ?: false
        val isManageSubscriptionsFlag = data.isGooglePayment()
        val userRegistrationFlag = userRegistered

        if (user.registered) {
            actions.add(
                Option.Action(title = getString(R.string.edit_profile)) { openProfileUpdate() },
            )

            actions.add(
                Option.Action(title = getString(R.string.change_passwd)) {
                    requireActivity()
                        .startActivity(Intent(requireActivity(), ChangePasswordActivity::class.java))
                },
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.llBecomeMember).visible()
        }

        // For example, a registered Google-paying user with auto-renew on and saved auth gets edit
        // profile, change password, divider, manage subscriptions, delete account, divider and
        // logout, with no redeem entry.
        if (!isAutoRenew && authManager.hasSavedAuthData()) {
            actions.add(Option.Divider())
            actions.add(
                Option.Action(title = getString(R.string.use_redeem_code)) {
                    val extras = bundleOf("FROM" to "IN")
                    val intent = Intent(requireActivity(), RedeemActivity::class.java)
                    intent.putExtras(extras)
                    redeemLauncher.launch(intent)
                },
            )
        }

        // Adds one divider ahead of the manage-subscriptions and delete-account entries whenever
        // either of them might appear.
        if (isManageSubscriptionsFlag || userRegistrationFlag) {
            actions.add(Option.Divider())
        }

        if (isManageSubscriptionsFlag && authManager.hasSavedAuthData()) {
            actions.add(
                Option.Action(title = getString(R.string.manage_subs)) { openSubscriptions() },
            )
        }

        if (user.registered) {
            actions.add(
                Option.Action(title = getString(R.string.delete_account_btn)) {
                    val intent = Intent(requireActivity(), DeleteAccountActivity::class.java)
                    requireActivity().startActivity(intent)
                },
            )
        }

        actions.add(Option.Divider())
        actions.add(
            Option.Action(title = getString(R.string.logout)) {
                baseActivity?.showBottomSheet(
                    msg = getString(R.string.are_u_sure_logout),
                    positiveTextRes = R.string.logout,
                    positiveClick = ::performLogout,
                )
            },
        )

        val layout = requireView().findViewById<LinearLayout>(R.id.llActions)
        // setActionButtons runs on every profile emission, so the old option views are cleared
        // first or each refresh would append a duplicate list.
        layout.removeAllViews()

        PrefInflater().drawOptions(childFragmentManager, actions, layout)

        requireView().findViewById<LinearLayout>(R.id.llBecomeMember).setVisible(!user.registered)
    }

    private fun openProfileUpdate() {
        // Assigned before the launch so that the inherited launcher's result handling refreshes
        // the profile when the edit screen reports RESULT_OK; if the launcher is null, nothing
        // opens.
        activityResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) profileViewModel.refreshProfile()
        }

        val intent = Intent(requireContext(), UpdateProfileActivity::class.java)
        activityResultLauncher?.launch(intent)
    }

    private fun openSubscriptions() {
        val packageName = requireActivity().packageName
        // Opens the Play Store subscriptions page for this package. When no app can handle the
        // VIEW intent, the exception is only logged and the tap does nothing.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?sku=subscription_yearly&package=$packageName"),
                ),
            )
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
        }
    }

    private fun updateProfileUi(data: ProfileResponse) {
        requireView().findViewById<ScrollView>(R.id.container).visible()
        val user = data.user

        val tvSubsDate = requireView().findViewById<AppCompatTextView>(R.id.tvSubsDate)
        // There are three cases. With saved auth and remember-me, it shows the trial welcome when
        // not logged in and empty text otherwise. With saved auth and no remember-me, it shows the
        // expiry sentence. Without saved auth, the line is hidden and a back button is shown
        // instead.
        if (authManager.hasSavedAuthData()) {
            if (authManager.isRememberMe()) {
                if (!authManager.isLoggedIn()) {
                    tvSubsDate.text = getString(R.string.profile_trial_welcome)
                } else {
                    tvSubsDate.text = ""
                }
            } else {
                // A missing or unparseable expiry date falls back to "?", so the sentence still
                // renders with a bold "?".
                val subsEndDate = data.expireDate()?.parseDate()?.formatDate() ?: "?"
                val subsDate = getString(R.string.profile_welcome_text_and, subsEndDate)
                val boldSubsEndDate = "<b>%s</b>".format(subsEndDate)

                // Every exact, case-sensitive occurrence of the formatted date in the translated
                // sentence is wrapped in <b> before the HTML parse, so only the date is shown in
                // bold.
                tvSubsDate.text = subsDate.replace(subsEndDate, boldSubsEndDate, false).fromHtml()
            }
        } else {
            tvSubsDate.gone()
            requireView().findViewById<AppCompatImageView>(R.id.ivBack).visible()
            requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { requireActivity().onBackPressed() }
            // Zeroes the left, top and right padding and keeps the current bottom padding.
            requireView()
                .findViewById<ScrollView>(R.id.container)
                .setPadding(0, 0, 0, requireView().findViewById<ScrollView>(R.id.container).paddingBottom)
        }

        // A missing name or surname becomes an empty string. With only a name, the trailing space
        // is trimmed. With neither, " " trims to empty and the name view is hidden.
        val accountNameText = "${user.detail?.name ?: ""} ${user.detail?.surname ?: ""}".trim()
        if (accountNameText.isNotEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvAccountName).text = accountNameText
            requireView().findViewById<AppCompatTextView>(R.id.tvAccountName).visible()
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvAccountName).gone()
        }

        if (user.detail?.email.isNullOrEmpty() && user.detail?.phone.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvAccountEmail).gone()
        } else {
            // Email takes priority, and the phone is shown only when the email is null or empty.
            requireView().findViewById<TextView>(R.id.tvAccountEmail).text = if (!user.detail?.email.isNullOrEmpty()) {
                user.detail?.email
            } else {
                user.detail?.phone
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvAccountEmail).visible()

            user.detail?.emailVerified == true || user.detail?.phoneVerified == true
        }

        // The icon tells registered accounts (person) apart from unregistered ones (phone).
        if (user.registered.isTrue()) {
            requireView().findViewById<AppCompatImageView>(R.id.btn_account_profile).setImageResource(R.drawable.ic_baseline_person_24)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.btn_account_profile).setImageResource(R.drawable.ic_phone)
        }

        // Runs last, so the action list is rebuilt after the header views on every profile update.
        setActionButtons(data)
    }

    private fun performLogout() {
        AppPreferences.instance.theme = "1"
        ThemeResolver()

        // This only starts the logout. The activity restart happens later in logoutSucceed, when
        // the view model fires logoutDone.
        profileViewModel.logout()
    }

    private fun logoutSucceed() {
        baseActivity?.restartWithLanguage()
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than once, because the shared MainViewModel title can be changed
        // by other screens while this fragment is in the background.
        mainViewModel.setTitle(getString(R.string.menu_profile))
    }
}
