/*
 * Shows the user's gifts in a list and drives the flow for buying new ones. Tapping the new-gift
 * row asks GiftViewModel to check whether a purchase is allowed. Its purchaseResult either fetches
 * the profile, whose arrival opens the purchase web view, or maps business error codes to prompts
 * that lead to profile update, email or phone verification, or an SMS code dialog. A successful
 * purchase reloads the gifts, while a successful profile update or SMS step reruns the
 * availability check. The awaitingGiftCode flag carries state from a share tap to the dismissal of
 * the same bottom sheet.
 */
package com.obdenor.obdenor.feature.gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.ui.binding.FragmentGiftBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.common.ext.observeNonNull
import com.obdenor.obdenor.common.ext.observeTrue
import com.obdenor.obdenor.common.ext.setTrue
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.observeData
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.profile.ProfileViewModel
import com.obdenor.obdenor.feature.profile.UpdateProfileActivity
import com.obdenor.obdenor.ui.SmsCodeDialog
import com.obdenor.obdenor.ui.SmsCodeViewModel
import com.obdenor.obdenor.utilities.ShareHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class GiftFragment : BindingFragment<FragmentGiftBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentGiftBinding {
        return FragmentGiftBinding.inflate(inflater, container, false)
    }

    private val profileViewModel: ProfileViewModel by sharedViewModel()
    private val smsCodeViewModel: SmsCodeViewModel by sharedViewModel()
    private val giftViewModel: GiftViewModel by sharedViewModel()
    private val preferences: AppPreferences by inject()
    private val authSession: AuthDataSource by inject()
    /**
     * Reloads the gift list only when the purchase web view returns RESULT_OK, so a cancelled
     * purchase leaves the list as it was.
     */
    private val purchaseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                giftViewModel.loadGifts()
            }
        }
    /**
     * When the profile screen opened in verify mode returns RESULT_OK, the availability check runs
     * again so the purchase can go on without another tap.
     */
    private val profileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                giftViewModel.checkPurchaseAvailability()
            }
        }

    /**
     * Set when a share is requested for a gift that still had codes left, so that dismissing the
     * sheet reloads the list with the new generated count. It is cleared right after that reload.
     */
    private var awaitingGiftCode = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseActivity?.bindViewModel(profileViewModel)
        baseActivity?.bindViewModel(giftViewModel)

        binding.toolBar.titleText.setText(R.string.gift_title)

        val giftAdapter = GiftAdapter().apply {
            onItemClick = { gift ->
                baseActivity?.showBottomSheet(
                    msg = getString(R.string.gift_info),
                    positiveTextRes = R.string.share_text,
                    positiveClick = {
                        giftViewModel.requestShareUrl(gift.creditUid)
                        if (gift.generatedCodeCount < gift.totalCredit) {
                            awaitingGiftCode = true
                        }
                    },
                    negativeTextRes = null,
                    onDismiss = {
                        if (awaitingGiftCode) {
                            giftViewModel.loadGifts(showLoading = true)
                            awaitingGiftCode = false
                        }
                    },
                    subInfo = if (gift.generatedCodeCount == gift.totalCredit) {
                        getString(R.string.gift_warn)
                    } else null
                )

            }
        }

        binding.rvGifts.adapter = giftAdapter

        binding.toolBar.backImage.setOnClickListener(::handleBackClick)
        binding.rlNewGift.setOnClickListener(::handleGenerateClick)
        giftViewModel.loadGifts()
        binding.swRefresh.setOnRefreshListener(::handleSwipeRefresh)

        // emptyListLive also sets the header's visibility, so whichever of the two observers fires
        // last decides it.
        observeData(this, giftViewModel.giftListSource) {
            giftAdapter.submitList(it)
            binding.tvGiftListHeader.setVisible(it.isNotEmpty())
        }

        observeViewModel()
    }

    private fun handleBackClick(view: View) {
        baseActivity?.onBackPressed()
    }

    private fun handleGenerateClick(view: View) {
        giftViewModel.checkPurchaseAvailability()
    }

    private fun handleSwipeRefresh() {
        // Setting giftsLoaded to true keeps the swipe spinner showing through its observer, while
        // the reload skips the full-screen loading indicator.
        giftViewModel.giftsLoaded.setTrue()
        giftViewModel.loadGifts(showLoading = false)
    }

    private fun showBecomeMemberAlert(message: String) {
        showAlert(
            message = message,
            positiveButtonRes = R.string.create_account,
            positiveButtonAction = { openProfileVerification() }
        )
    }

    private fun showVerifyEmailAlert(message: String) {
        showAlert(
            message = message,
            positiveButtonRes = R.string.verify_email,
            positiveButtonAction = { profileViewModel.verifyEmail() }
        )
    }

    private fun showVerifyPhoneAlert(message: String) {
        showAlert(
            message = message,
            positiveButtonRes = R.string.verify_phone,
            positiveButtonAction = { profileViewModel.verifyPhone() }
        )
    }

    private fun showEditProfileAlert(message: String) {
        showAlert(
            message = message,
            positiveButtonRes = R.string.edit_profile,
            positiveButtonAction = { openProfileVerification() }
        )
    }

    /**
     * Common layout for the verification prompts: a deny button, the caller's positive action and
     * a person icon.
     */
    private fun showAlert(message: String, @StringRes positiveButtonRes: Int, positiveButtonAction: () -> Unit){
        baseActivity?.showBottomSheet(
            msg = message,
            negativeTextRes = R.string.deny,
            positiveTextRes = positiveButtonRes,
            positiveClick = positiveButtonAction,
            iconRes = R.drawable.person_check
        )
    }

    private fun showSmsCodeDialog(message: String) {
        SmsCodeDialog(vm = smsCodeViewModel, alertTitle = "", message = message)
            .show(requireActivity() as BaseMvvmActivity)
    }

    private fun openProfileVerification() {
        // The "verify" extra goes to UpdateProfileActivity, and its result comes back through
        // profileLauncher.
        val bundle = bundleOf("verify" to true)
        val intent = Intent(requireActivity(), UpdateProfileActivity::class.java).apply {
            putExtras(bundle)
        }
        profileLauncher.launch(intent)
    }

    private fun observeViewModel() {
        // Every profile value delivered here launches the purchase web view, not only values
        // fetched after a purchase check. The URL carries the language code and the current
        // session token as query parameters.
        observeData(this, profileViewModel.profileLiveData) { _ ->
            val giftUrl = "https://www.app-host.example/gift?" +
                    "lang=${preferences.langCode2}&jwt=${authSession.getToken()}"
            val bundle = bundleOf("url" to giftUrl)
            val intent = Intent(requireActivity(), GiftPurchaseWebViewActivity::class.java).apply {
                putExtras(bundle)
            }
            purchaseLauncher.launch(intent)
        }

        observeData(this, giftViewModel.emptyListLive) { empty ->
            binding.llEmpty.setVisible(empty)
            binding.tvGiftListHeader.setVisible(!empty)
        }

        // Observe purchase result from GiftViewModel
        giftViewModel.purchaseResult.observe(viewLifecycleOwner) { error ->
            if (error == null) {
                profileViewModel.getProfile()
            } else {
                if (error is BaseError.Business) {
                    // Each known code opens a matching prompt with the server's message. Unknown
                    // codes, and errors that are not Business errors, fall through to the generic
                    // error display.
                    when (error.code) {
                        1016 -> showBecomeMemberAlert(error.msg)
                        1025 -> showSmsCodeDialog(error.msg)
                        1019 -> showVerifyEmailAlert(error.msg)
                        1020 -> showVerifyPhoneAlert(error.msg)
                        1021 -> showEditProfileAlert(error.msg)
                        else -> baseActivity?.showError(error)
                    }
                } else {
                    baseActivity?.showError(error)
                }
            }
        }

        // Merge messages from the profile view model are shown in the same SMS code dialog used
        // for code 1025.
        profileViewModel.mergeMessage.observeNonNull(viewLifecycleOwner, ::showSmsCodeDialog)

        // A true loading event from the SMS code view model reruns the availability check. This
        // closes the loop that code 1025 started.
        smsCodeViewModel.loadingEvent.observeTrue(viewLifecycleOwner) {
            giftViewModel.checkPurchaseAvailability()
        }

        observeData(this, giftViewModel.shareContent) { uri ->
            ShareHelper.launchShareChooser(requireContext(), "", uri)
        }

        // giftsLoaded drives the swipe spinner directly: true shows it and false hides it.
        observeData(this, giftViewModel.giftsLoaded) {
            binding.swRefresh.isRefreshing = it
        }
    }
}
