/*
 * Presents a subscription offer backed by a shared PurchaseViewModel and InitViewModel, letting
 * the user buy the first loaded product, restore purchases, redeem an activation code or start the
 * trial. onCreate reads the from_subs_expire argument before onViewCreated uses it to hide the
 * redeem button and to choose the argument for initialize. onViewCreated gives the view model a
 * billing repository if it has none, binds the click handlers and then subscribes to the view
 * model's data, events and states. The products observer stores the first item in selectedProduct;
 * a purchase click goes through the shouldPurchase event back to selectProduct, which passes that
 * item to purchase.
 */
package com.obdenor.obdenor.feature.purchase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.binding.PurchaseBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BindingFragment
import com.obdenor.obdenor.billing.BillingErrorCodes
import com.obdenor.obdenor.common.ext.observeLiveData
import com.obdenor.obdenor.common.ext.resetView
import com.obdenor.obdenor.common.ext.setEnabled
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.observeEvent
import com.obdenor.obdenor.ext.observeState
import com.obdenor.obdenor.ext.setHorizontalMargins
import com.obdenor.obdenor.ext.setup
import com.obdenor.obdenor.ext.applyWindowSettings
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.profile.AccountActivity
import com.obdenor.obdenor.feature.welcome.InitViewModel
import com.obdenor.obdenor.network.ApiService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.obdenor.obdenor.iab.BillingProduct

/**
 * Shows the subscription offer. The user can buy the offered product, restore
 * purchases, redeem an activation code or start the trial.
 */
class PurchaseFragmentNew : BindingFragment<PurchaseBinding>() {

    /**
     * Both view models are shared with the hosting activity through Koin, so state set on them
     * here, such as the billing repository, outlives this fragment's view.
     */
    private val purchaseViewModel by sharedViewModel<PurchaseViewModel>()
    private val initViewModel by sharedViewModel<InitViewModel>()
    private val networkManager: ApiService by inject()
    private val authRepository: AuthDataSource by inject()

    /**
     * Filled from the first product in the products observer; it stays null until a non-empty list
     * arrives, and until then a purchase click does nothing.
     */
    private var selectedProduct: BillingProduct? = null

    /**
     * Read from the arguments in onCreate; when true the redeem button is hidden and initialize
     * receives false.
     */
    private var fromSubsExpire = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        PurchaseBinding.inflate(inflater, parent, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the activity's loading indicator when this view goes away.
        baseActivity?.hideLoading()
    }

    /**
     * Sets up billing if it is not set up yet, hides the product views until the
     * products are loaded and binds the buttons:
     *
     * [binding.iapContainer] starts the purchase of the selected product.
     * [binding.redeemButton] is for going to the activation code screen.
     * [binding.restoreButton] connects to the billing service again to restore purchases.
     * [binding.closeButton] starts the trial.
     * [binding.profileIcon] opens the account screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.bindViewModel(purchaseViewModel)
        // The billing repository is created only when the view model reports it is not
        // initialized, so recreating the view reuses the existing one.
        if (!purchaseViewModel.isBillingInitialized()) {
            val billingRepository = BillingRepositoryFactory.createBillingRepository(
                requireActivity(), networkManager
            )
            purchaseViewModel.billing = billingRepository
        }
        // Both product views start reset and are enabled again only once a non-empty product list
        // arrives.
        resetView(binding.iapContainer)
        resetView(binding.iapInfoText)
        binding.profileIcon.setVisible(authRepository.isTokenExpired())
        binding.redeemButton.setVisible(!fromSubsExpire)
        requireActivity().applyWindowSettings()
        // The pager setup callback supplies a margin value that is applied to the purchase, redeem
        // and restore buttons; each layoutParams is assigned back so the change takes effect.
        binding.purchasePager.setup(this) {
            val container = binding.iapContainer.layoutParams as ConstraintLayout.LayoutParams
            val redeem = binding.redeemButton.layoutParams as ConstraintLayout.LayoutParams
            val restore = binding.restoreButton.layoutParams as ConstraintLayout.LayoutParams
            container.setHorizontalMargins(it)
            redeem.setHorizontalMargins(it)
            restore.setHorizontalMargins(it)
            binding.iapContainer.layoutParams = container
            binding.redeemButton.layoutParams = redeem
            binding.restoreButton.layoutParams = restore
        }
        // The click does not buy directly: shouldPurchase fires an event that the observer in
        // observeViewModel turns into selectProduct(selectedProduct).
        binding.iapContainer.setOnClickListener { purchaseViewModel.shouldPurchase() }
        binding.redeemButton.setOnClickListener { useActivationCode() }
        binding.restoreButton.setOnClickListener {
            queryOnResume = false
            // Restore connects with true, while the reconnect event and the retry dialog pass
            // false.
            purchaseViewModel.connect(true)
        }
        binding.closeButton.setOnClickListener { initViewModel.startTrial() }
        binding.profileIcon.setOnClickListener {
            baseActivity?.let { activity -> activity.startActivity(Intent(activity, AccountActivity::class.java)) }
        }
        purchaseViewModel.initialize(!fromSubsExpire)
        observeViewModel()
    }

    private var queryOnResume = true

    private fun observeViewModel() {
        observeEvent(this, purchaseViewModel.shouldPurchase) { selectProduct(selectedProduct) }
        // Each resolutionRequired pair is passed as two separate arguments, together with the
        // activity, to BillingErrorCodes.launchFlow.
        observeLiveData(purchaseViewModel.resolutionRequired, viewLifecycleOwner) {
            BillingErrorCodes.launchFlow(requireActivity(), it.first, it.second)
        }
        observeLiveData(purchaseViewModel.products, viewLifecycleOwner) { inAppItems ->
            if (!inAppItems.isNullOrEmpty()) {
                setEnabled(binding.iapContainer)
                setEnabled(binding.iapInfoText)
                // Only the first item is shown and bought; any further items are ignored.
                val item = inAppItems.first()
                selectedProduct = item
                // Replaces the currency code with the lira sign, for example "99,99 TRY" becomes
                // "99,99 ₺".
                binding.iapPriceText.text = item.price.replace("TRY", "₺")
                var title = ""
                try {
                    // Cuts the title at the first " (": "Premium (My App)" has indexOf 7 and
                    // becomes "Premium", while a title without it is kept whole. An exception in
                    // this block is swallowed and leaves title as it was at that point.
                    title = if (item.title.contains(" ("))
                        item.title.substring(0, item.title.indexOf(" ("))
                    else
                        item.title
                    // That exact store title is swapped for the localized yearly subscription
                    // string.
                    if (title == "Yıllık Abonelik")
                        title = getString(R.string.yearly_subscription)
                } catch (e: Exception) {
                }
                binding.iapTitleText.text = title
                // An empty price hides the product views again even though they were just enabled.
                binding.iapContainer.setVisible(item.price.isNotEmpty())
                binding.iapInfoText.setVisible(item.price.isNotEmpty())
            }
        }
        observeEvent(this, purchaseViewModel.pendingPurchase) {
            showPendingAlert()
        }
        observeEvent(this, purchaseViewModel.acknowledgeFailed) {
            showAcknowledgeFailedAlert()
        }
        observeState(this, purchaseViewModel.trialEligible) {
            binding.closeButton.setVisible(it)
        }
        observeState(this, purchaseViewModel.loading2) { show ->
            binding.loadingLayout.setVisible(show)
        }
        // A reconnect event connects with false, the same flag the retry dialog uses.
        observeEvent(this, purchaseViewModel.reconnect) {
            purchaseViewModel.connect(false)
        }
        observeState(this, purchaseViewModel.retryFailed) {
            // Each retryFailed value is shown as the error code in a non-cancelable dialog whose
            // retry button connects again.
            showRetryFailAlert(it)
        }
    }

    /**
     * Starts the purchase of the given product, if there is one.
     */
    private fun selectProduct(product: BillingProduct?) = product?.let {
        purchaseViewModel.purchase(it)
    }

    private fun showAcknowledgeFailedAlert() {
        // The positive button connects with true, the same call as the restore button.
        baseActivity?.showAlert(
            msg = getString(R.string.purchase_ack_failed),
            positiveTextRes = R.string.iap_restore,
            positiveClick = { purchaseViewModel.connect(true) },
            negativeTextRes = R.string.deny
        )
    }

    private fun showPendingAlert() {
        baseActivity?.showAlert(
            msg = getString(R.string.purchase_pending)
        )
    }

    private fun showRetryFailAlert(errCode: Int) {
        baseActivity?.showAlert(
            msg = getString(
                R.string.iab_connect_err,
                BillingAvailability.getStoreName(), errCode
            ),
            positiveTextRes = R.string.retry,
            positiveClick = { purchaseViewModel.connect(false) },
            negativeTextRes = R.string.deny,
            cancelable = false
        )
    }

    /**
     * When the activation code button is clicked.
     * Either opens the redeem screen directly or first offers to create an account.
     */
    private fun useActivationCode() {
        // When isTokenExpired returns true the redeem screen opens directly; otherwise a bottom
        // sheet offers registration, and choosing later still navigates to the redeem screen.
        if (authRepository.isTokenExpired()) {
            findNavController().navigate(
                R.id.action_purchaseFragment_to_redeemFragment
            )
        } else {
            baseActivity?.showBottomSheet(
                msg = getString(R.string.txt_activation_wo_login),
                positiveTextRes = R.string.create_account,
                positiveClick = {
                    findNavController().navigate(
                        PurchaseFragmentDirections.actionToRegisterFragment()
                    )
                },
                negativeTextRes = R.string.txt_later,
                negativeClick = {
                    findNavController().navigate(
                        R.id.action_purchaseFragment_to_redeemFragment
                    )
                },
                onDismiss = {}
            )
        }
    }

    companion object {
        fun newInstance(fromSubsExpire: Boolean) = PurchaseFragmentNew().also {
            // The key must match the one read in onCreate; a fragment created without this factory
            // reads false there.
            it.arguments = bundleOf("from_subs_expire" to fromSubsExpire)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default and the elvis operator cover both a missing key and a missing arguments
        // bundle, each giving false.
        fromSubsExpire = arguments?.getBoolean("from_subs_expire", false) ?: false
    }
}
