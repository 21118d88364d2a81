/*
 * Lists the billing products plus a fixed redeem-code entry, and sends the user either to an
 * in-app purchase or to the activation-code flow. onViewCreated builds the activity-scoped view
 * model, the redeem entry and the list, then starts observing. Tapping an item records the channel
 * and the product, and the continue button acts on that record. Buying takes two steps: the button
 * asks the view model for a health check, and the purchase starts only when the view model fires
 * goOnPurchase. View model events also drive HMS error resolution, the pending and
 * acknowledge-failure alerts, and a restart through the splash screen.
 */
package com.obdenor.obdenor.fragments

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.ext.observeAction
import com.obdenor.obdenor.ext.observeNotNull
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.feature.purchase.PurchaseChannel
import com.obdenor.obdenor.feature.purchase.PurchaseChannelAdapter
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel
import com.obdenor.obdenor.feature.purchase.PurchaseViewModelFactory
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.ui.CustomAlert
import com.huawei.hms.support.api.client.Status
import kotlinx.android.synthetic.main.fragment_purchase.*
import timber.log.Timber

class PurchaseFragment : BaseMvvmFragment() {
    private var adapter = PurchaseChannelAdapter()
    /**
     * Null until an item is tapped. While it is null, the continue button does nothing and the
     * yearly subscription info stays hidden.
     */
    private var purchaseChannel: PurchaseChannel? = null
    private var fromRegister = true
    private var mLoggedIn = false
    private var mProductToPurchase: BillingProduct? = null
    private var initialRestore = true

    override fun V(): Int = R.layout.fragment_purchase

    override fun W() {}

    private fun initList() {
        updateSubscriptionInfoText()
        rvProducts.adapter = adapter
        adapter.setOnItemClick {
            // The redeem entry is recognised only by its product id, so any product with the id
            // "REDEEM" would also open the activation-code flow.
            purchaseChannel = if (it.productId == redeemProduct.productId) {
                PurchaseChannel.ACTIVATION_CODE
            } else {
                PurchaseChannel.PURCHASE
            }
            mProductToPurchase = it

            // Fades the button in over 300 ms and enables it as soon as any item is selected.
            btnContinuePurchase.animate().setDuration(300).alpha(1.0f)
            btnContinuePurchase.isEnabled = true
            updateSubscriptionInfoText()
        }
        setAdapterItems() // so the redeem item is listed before any products arrive
        rvProducts.layoutManager = LinearLayoutManager(activity).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    private fun observe() {
        // Purchases the product saved when the item was tapped; if that product is null, purchase
        // ignores the event.
        observeAction(viewModel.goOnPurchase) { purchase(mProductToPurchase) }

        with(viewModel.resolveHmsExceptionLive) {
            observeNotNull(viewLifecycleOwner) { pair: Pair<Status, Int> ->
                try {
                    val status = pair.first
                    // The pair carries the HMS status and a request code, and the activity
                    // receives the resolution screen's result under that code. A failure to start
                    // the resolution is only logged, not rethrown.
                    status.startResolutionForResult(requireActivity(), pair.second)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        with(viewModel.productsLive) {
            observeNotNull(viewLifecycleOwner) {
                setAdapterItems(it)
            }
        }
        observeAction(viewModel.purchasePendingAlertLive) { showPendingAlert() }
        observeAction(viewModel.acknowledgeFailedAlertLive) { showAcknowledgeFailedAlert() }
        observeAction(viewModel.goToSplashLive) { baseActivity?.startSplashActivity() }
    }

    private fun purchase(product: BillingProduct?) {
        if (product == null) return
        viewModel.purchase(product)
    }

    /**
     * The redeem entry is always appended last. For example, two products give three rows with
     * redeem at index 2, and an empty list leaves only the redeem row.
     */
    private fun setAdapterItems(billingProducts: List<BillingProduct> = listOf()) {
        adapter.setItems(billingProducts + listOf(redeemProduct))
    }

    private fun showAcknowledgeFailedAlert() {
        CustomAlert(
            title = "",
            msg = getString(R.string.purchase_ack_failed),
            positiveText = R.string.iapRestore,
            neutralText = R.string.cancelButton,
        ).show(requireContext(), positiveAction = {
            viewModel.restore()
        })
    }

    private fun showPendingAlert() {
        CustomAlert(
            title = "",
            msg = getString(R.string.purchase_pending),
        ).show(requireContext())
    }

    private fun updateSubscriptionInfoText() {
        // The subscription info shows only for a real purchase; it stays hidden for the
        // activation-code channel and before anything is selected.
        val hasPurchaseChannel = purchaseChannel == PurchaseChannel.PURCHASE
        tvYearlySubsInfo.show(hasPurchaseChannel)
        tvYearlySubsInfoLabel.show(hasPurchaseChannel)
    }

    private fun useActivationCode() {
        // Logged-in users go straight to the redeem screen. Others are warned first and can either
        // sign up or continue to redeem without logging in; both redeem routes pass fromRegister
        // along.
        if (mLoggedIn) {
            findNavController().navigate(
                R.id.action_purchaseFragment_to_redeemFragment, bundleOf(
                    "fromRegister" to fromRegister
                )
            )
        } else {
            AlertDialog.Builder(activity)
                .setMessage(R.string.txt_activation_wo_login)
                .setCancelable(false)
                .setPositiveButton(R.string.signUp) { _: DialogInterface, _: Int ->
                    findNavController().navigate(R.id.action_purchaseFragment_to_registerFragment)
                }
                .setNegativeButton(R.string.ScreenPurchaseTitleWithoutLogin) { _: DialogInterface, _: Int ->
                    findNavController().navigate(
                        R.id.action_purchaseFragment_to_redeemFragment, bundleOf(
                            "fromRegister" to fromRegister
                        )
                    )
                }
                .show()
        }
    }

    private lateinit var viewModel: PurchaseViewModel

    override fun onResume() {
        super.onResume()
        // Clears the list's selected row each time the screen returns to the foreground, and asks
        // the activity to hide its dialog.
        adapter.resetSelection()
        baseActivity?.hideDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val application = FaziletApplication.getInstance()
        val authService = application.authService
        val api = application.api
        // The view model is scoped to the activity, so other fragments of that activity share the
        // same instance, and it survives this fragment being recreated.
        viewModel = ViewModelProviders.of(
            activity, PurchaseViewModelFactory(authService, api, activity)
        ).get(PurchaseViewModel::class.java)

        (this.activity as? BaseMvvmActivity)?.bindViewModel(viewModel)

        termPurchase.setOnClickListener {
            findNavController().navigate(R.id.action_purchaseFragment_to_privacyWebviewFragment)
        }
        // With no arguments bundle the defaults are not logged in and fromRegister true. If a
        // bundle is present but lacks a key, getBoolean returns false for it.
        mLoggedIn = arguments?.getBoolean("isLoggedIn") ?: false
        fromRegister = arguments?.getBoolean("fromRegister") ?: true

        viewModel.setLoggedIn(mLoggedIn)
        if (!mLoggedIn) {
            tvPurchaseTitle.text = getString(R.string.ScreenPurchaseTitleWithoutLogin)
        } else {
            tvPurchaseTitle.text = getString(R.string.ScreenPurchaseTitle)
        }

        // Must be assigned before initList, which reads it both when building the list and when
        // handling clicks.
        redeemProduct = BillingProduct(
            name = getString(R.string.useRedeemCode),
            rawPrice = "",
            productId = SKU_REDEEM_CODE,
        )

        initList()
        // initList runs before initialize, so the redeem row is visible before the view model
        // supplies any products.
        viewModel.initialize()

        btnRestore.setOnClickListener {
            initialRestore = false
            viewModel.restore()
        }
        btnContinuePurchase.setOnClickListener {
            when (purchaseChannel) {
                PurchaseChannel.ACTIVATION_CODE -> useActivationCode()
                // healthCheck does not buy anything itself; the goOnPurchase observer in observe
                // carries out the purchase.
                PurchaseChannel.PURCHASE -> viewModel.healthCheck()
            }
        }
        tvBack.setOnClickListener { this.activity?.onBackPressed() }
        // Observers are registered last; the product and HMS observers are tied to
        // viewLifecycleOwner, so they stop when the view is destroyed.
        observe()
    }

    private lateinit var redeemProduct: BillingProduct

    companion object {
        private const val SKU_REDEEM_CODE = "REDEEM"
    }
}
