/*
 * Hosts the pre-login navigation graph and turns view model events into screen changes or a
 * hand-off to MainActivity. onIntentReceived attaches billing and finds the nav controller. It
 * then subscribes to the init, login and purchase view models. Only after that does it ask the
 * init view model to route a logged-in user, so the result reaches an active observer. Activity
 * results are passed to the purchase view model, which is disconnected on destroy.
 */
package com.obdenor.obdenor.feature.welcome

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.ui.binding.OuterBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.ViewIds
import com.obdenor.obdenor.base.BindingActivity
import com.obdenor.obdenor.feature.auth.LoginViewModel
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.main.RootAlert
import com.obdenor.obdenor.feature.purchase.BillingRepositoryFactory
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel
import com.obdenor.obdenor.model.HmsActivityResultData
import navigation.NavTarget
import com.obdenor.obdenor.navigation.ScreenTracker
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.notification.WidgetScheduler
import com.obdenor.obdenor.ext.hideKeyboard
import com.obdenor.obdenor.ext.observe
import com.obdenor.obdenor.ext.observeEvent
import com.google.android.material.snackbar.Snackbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OuterActivity : BindingActivity<OuterBinding>() {

    private lateinit var navController: NavController

    override fun createBinding() = OuterBinding.inflate(layoutInflater)

    private val initViewModel by viewModel<InitViewModel>()
    private val loginViewModel by viewModel<LoginViewModel>()
    private val purchaseViewModel: PurchaseViewModel by viewModel()
    private val networkService: ApiService by inject()

    override fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent?) {
        super.onIntentReceived(savedInstanceState, intent)
        // Billing is created only when isBillingInitialized returns false, so a view model that
        // already holds a repository keeps it.
        if (!purchaseViewModel.isBillingInitialized()) {
            val billingRepository = BillingRepositoryFactory.createBillingRepository(this, networkService)
            purchaseViewModel.billing = billingRepository
        }
        // This must be assigned before observeViewModels, because any delivered target calls
        // navigate, which reads navController.
        navController = Navigation.findNavController(this, R.id.navigationHost)
        navController.addOnDestinationChangedListener(DestinationChangedListener)

        bindViewModel(initViewModel)
        bindViewModel(loginViewModel)

        WidgetScheduler.schedule(this)

        observeViewModels()

        initViewModel.navigateIfLoggedIn()

        showIntentMessage()
        RootAlert.show(this)
    }

    private fun observeViewModels() {
        observe(initViewModel.events) { navigate(it) }
        observe(loginViewModel.navigation) { navigate(it) }
        // A successful login reported by the purchase flow is routed through the init view model,
        // whose events feed navigate.
        observeEvent(purchaseViewModel.loginSuccess) {
            initViewModel.navigateMain()
        }

        observe(loginViewModel.messages) {
            // The Snackbar attaches to the view with id ViewIds.rootLayout, and each message
            // emission shows its own Snackbar.
            val mainLayout = findViewById<ConstraintLayout>(ViewIds.rootLayout)
            Snackbar.make(mainLayout, it, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A Navigate target with a null route does nothing.
     */
    private fun navigate(target: NavTarget) {
        when (target) {
            is NavTarget.Navigate -> {
                target.route?.let {
                    // Pops the outer graph itself so the new screen becomes the only one
                    val options = NavOptions.Builder()
                        .setPopUpTo(R.id.nav_graph_outer_xml, true)
                        .build()
                    // With clearBackStack, the outer graph is popped first, so back cannot return
                    // to earlier welcome screens. Otherwise the new route is pushed on top.
                    if (target.clearBackStack) {
                        navController.navigate(it, null, options)
                    } else {
                        navController.navigate(it)
                    }
                }
            }

            NavTarget.Home -> {
                val intent = Intent(this, MainActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a new task with nothing
                    // beneath it, and finish also ends this activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * A stateless singleton holds no reference to the activity; it reports each destination's
     * route, which may be null, to ScreenTracker.
     */
    private object DestinationChangedListener : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController, destination: NavDestination, arguments: Bundle?,
        ) {
            ScreenTracker.trackScreen(destination.route)
        }
    }

    private fun showIntentMessage() {
        // A missing or empty msg extra shows no alert.
        intent?.getStringExtra("msg")?.takeIf { it.isNotEmpty() }?.also {
            showAlert(msg = it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        purchaseViewModel.handleActivityIntent(data)
        // When data is null or lacks returnCode, -9999 is passed as the return code; info is
        // always null here.
        val parts = HmsActivityResultData(
            reqCode = requestCode,
            resultCode = resultCode,
            returnCode = data?.getIntExtra("returnCode", -9999) ?: -9999,
            info = null
        )
        purchaseViewModel.onHmsResult(parts)
    }

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        purchaseViewModel.disconnect()
    }

    companion object
}
