/*
 * Shows the billing products plus an extra redeem-code entry, lets the user pick one, and sends
 * the continue button either into a purchase flow or to the redeem or register screens.
 * onViewCreated reads the login and origin flags from the arguments, builds the redeem entry,
 * fills the list, hands billing to the view model and subscribes to its events. A tap stores the
 * chosen product and channel, and the continue button later reads them. The view model is shared
 * through Koin at activity scope, so its state outlives this fragment.
 */
package com.obdenor.obdenor.feature.purchase

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdenor.obdenor.R
import com.obdenor.obdenor.activities.WelcomeViewModel
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.base.BaseMvvmFragment
import com.obdenor.obdenor.ext.observeAction
import com.obdenor.obdenor.ext.observeNotNull
import com.obdenor.obdenor.ext.show
import com.obdenor.obdenor.fragments.RegisterFragment
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.ui.CustomAlert
import kotlinx.android.synthetic.main.fragment_purchase.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class PurchaseFragment : BaseMvvmFragment() {

    private val adapter = PurchaseChannelAdapter()
    /**
     * Stays null until the first item tap; while null the continue button does nothing and the
     * subscription info stays hidden.
     */
    private var purchaseChannel: PurchaseChannel? = null
    private var mProductToPurchase: BillingProduct? = null

    private val viewModel: PurchaseViewModel by sharedViewModel()
    /**
     * Set in onViewCreated before initList; setAdapterItems and the click handler read it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var redeemProduct: BillingProduct
    private val welcomeVm: WelcomeViewModel by sharedViewModel()
    private var fromRegister = true
    private var initialRestore = true
    private var mLoggedIn = false

    private fun initList() {
        updateSubscriptionInfoText()

        rvProducts.adapter = adapter
        // The tapped product is compared with redeemProduct by productId: a match means
        // ACTIVATION_CODE, any other product means PURCHASE.
        adapter.setOnItemClick { product ->
            purchaseChannel = when (product.productId) {
                redeemProduct.productId -> PurchaseChannel.ACTIVATION_CODE
                else -> PurchaseChannel.PURCHASE
            }

            mProductToPurchase = product

            // Any selection fades the continue button in and enables it.
            btnContinuePurchase.animate().setDuration(300).alpha(1f)
            btnContinuePurchase.isEnabled = true
            updateSubscriptionInfoText()
        }
        // The default empty list means only the redeem entry shows until productsLive delivers the
        // real products.
        setAdapterItems()

        rvProducts.layoutManager =
            LinearLayoutManager(activity).also {
                it.orientation = RecyclerView.VERTICAL
            }
    }

    private fun observe() {
        // For purchases the continue button only calls healthCheck; buying starts when this event
        // fires, using the product stored at tap time.
        observeAction(viewModel.goOnPurchase) { purchase(mProductToPurchase) }
        // The pair carries the resolvable exception and the request code for
        // startResolutionForResult; a failure is only logged.
        viewModel.resolveHmsExceptionLive.observeNotNull(viewLifecycleOwner) { data ->
            try {
                data.first.startResolutionForResult(
                    requireActivity(),
                    data.second
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // Each emission replaces the whole list.
        viewModel.productsLive.observeNotNull(viewLifecycleOwner, ::setAdapterItems)
        observeAction(viewModel.purchasePendingAlertLive) { showPendingAlert() }
        observeAction(viewModel.acknowledgeFailedAlertLive) {
            showAcknowledgeFailedAlert()
        }
        observeAction(viewModel.goToHomeLive) { welcomeVm.checkAccess() }
    }

    private fun purchase(product: BillingProduct?) {
        // Null means nothing has been selected yet, so no purchase starts.
        product ?: return
        viewModel.purchase(product)
    }

    /**
     * The redeem entry is always appended last: two products give three rows, and an empty list
     * gives only the redeem row.
     */
    private fun setAdapterItems(billingProducts: List<BillingProduct> = emptyList()) =
        adapter.setItems(billingProducts.plus(listOf(redeemProduct)))

    private fun showAcknowledgeFailedAlert() {
        val alert = CustomAlert(
            "",
            getString(R.string.purchase_ack_failed),
            R.string.iap_restore,
            R.string.deny
        )
        // Confirming the alert calls viewModel.restore().
        alert.show(requireContext(), { viewModel.restore() })
    }

    private fun showPendingAlert() {
        val alert = CustomAlert("", getString(R.string.purchase_pending))
        alert.show(requireContext())
    }

    private fun updateSubscriptionInfoText() {
        // The info is visible only for PURCHASE; a null channel or ACTIVATION_CODE hides it.
        val isVisible = purchaseChannel == PurchaseChannel.PURCHASE
        tvYearlySubsInfo.show(isVisible)
        tvYearlySubsInfoLabel.show(isVisible)
    }

    private fun useActivationCode() {
        // A logged-in user goes straight to redeem; otherwise a non-cancelable dialog forces a
        // choice between sign-up and redeeming without an account.
        if (mLoggedIn) {
            findNavController()
                .navigate(
                    R.id.action_purchaseFragment_to_redeemFragment,
                    bundleOf("fromRegister" to fromRegister)
                )
        } else {
            AlertDialog.Builder(activity)
                .setMessage(R.string.txt_activation_wo_login)
                .setCancelable(false)
                .setPositiveButton(R.string.signup) { _, _ ->
                    findNavController()
                        .navigate(
                            R.id.action_purchaseFragment_to_registerFragment
                        )
                }
                .setNegativeButton(R.string.without_subs) { _, _ ->
                    findNavController()
                        .navigate(
                            R.id.action_purchaseFragment_to_redeemFragment,
                            bundleOf("fromRegister" to fromRegister)
                        )
                }
                .show()
        }

    }

    override fun onResume() {
        super.onResume()
        // Clears the adapter's highlighted selection each time the fragment resumes.
        adapter.resetSelection()
        baseActivity?.hideDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseMvvmActivity)?.bindViewModel(viewModel)

        RegisterFragment.linkifyTermsAndPrivacy(requireContext(), termPurchase)
        // If arguments is null, isLoggedIn becomes false and fromRegister true. A bundle that
        // lacks the key gives false from getBoolean, even for fromRegister.
        mLoggedIn = arguments?.getBoolean("isLoggedIn") ?: false
        fromRegister = arguments?.getBoolean("fromRegister") ?: true
        viewModel.setLoggedIn(mLoggedIn)

        if (!mLoggedIn) tvPurchaseTitle.text = getString(R.string.without_subs) else tvPurchaseTitle.text =
            getString(R.string.purchase)
        // Must come before initList, which reads redeemProduct.
        redeemProduct = BillingProduct(getString(R.string.use_redeem_code), "", SKU_REDEEM_CODE)
        initList()
        // The billing repository is attached only once per view model, so a recreated fragment
        // reuses it; initialize still runs every time.
        if (!viewModel.isInitialized())
            viewModel.setBilling(BillingRepositoryFactory.get(requireActivity()))

        viewModel.initialize()

        btnRestore.setOnClickListener {
            initialRestore = false
            viewModel.restore()
        }

        btnContinuePurchase.setOnClickListener {
            // A null channel matches neither branch, so the tap is ignored.
            when (purchaseChannel) {
                PurchaseChannel.ACTIVATION_CODE -> useActivationCode()
                PurchaseChannel.PURCHASE -> viewModel.healthCheck()
            }
        }

        tvBack.setOnClickListener {
            activity?.onBackPressed()
        }

        observe()
    }

    override fun getLayoutId() = R.layout.fragment_purchase

    override fun onPrepareViews() {
    }

    companion object {
        private const val SKU_REDEEM_CODE = "REDEEM"
    }
}
