/*
 * Hosts the welcome navigation graph and moves the user to the home screen, the location setup or
 * the purchase screen when events arrive from two view models. A third view model handles billing.
 * setupScreen must run first: it finds the nav controller, attaches billing, binds both view
 * models and only then registers the observers. Huawei purchase results come back through
 * onActivityResult, are packed into HmsActivityResultData and handed to the billing view model.
 * The billing client is disconnected in onDestroy.
 */
package com.obdenor.obdenor.activities

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.obdenor.obdenor.R
import com.obdenor.obdenor.application.FaziletApplication
import com.obdenor.obdenor.auth.newpassword.ResetPasswordDialog
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.observeAction
import com.obdenor.obdenor.ext.observeIfTrue
import com.obdenor.obdenor.ext.observeNotNull
import com.obdenor.obdenor.feature.auth.LoginViewModel
import com.obdenor.obdenor.feature.home.HomeActivity
import com.obdenor.obdenor.feature.location.InitialLocationActivity
import com.obdenor.obdenor.feature.purchase.BillingRepositoryFactory
import com.obdenor.obdenor.feature.purchase.PurchaseViewModel
import com.obdenor.obdenor.model.HmsActivityResultData
import com.obdenor.obdenor.mvp.model.DeepLinkData
import com.obdenor.obdenor.notification.ReminderScheduler
import com.obdenor.obdenor.utilities.CommonUtils
import com.obdenor.obdenor.utilities.KeyboardUtils
import com.google.android.material.snackbar.Snackbar
import com.huawei.hms.iap.entity.PurchaseResultInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeActivity : BaseMvvmActivity() {
    /**
     * Holds the billing repository and handles purchase results; it is separate from the two view
     * models that drive navigation.
     */
    private val viewModel: PurchaseViewModel by viewModel()
    private val welcomeVm : WelcomeViewModel by viewModel()
    private val loginVm : LoginViewModel by viewModel()
    private lateinit var navController: NavController
    private var resetPasswordDialog: ResetPasswordDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_welcome
    }

    override fun setupScreen(savedInstanceState: Bundle?, intent: Intent?) {
        super.setupScreen(savedInstanceState, intent)
        // Must be assigned before observe(), because the login-method and purchase handlers
        // navigate through this controller.
        navController = findNavController(R.id.navigationHost)
        // A billing repository is attached only when none is set yet, so a recreated activity
        // keeps the existing one.
        if(!viewModel.isInitialized()){
            viewModel.setBilling(BillingRepositoryFactory.get(this))
        }
        bindViewModel(welcomeVm)
        bindViewModel(loginVm)
        FaziletApplication.getInstance().setCurrentActivity(this)
        CommonUtils.fetchIdsForDevice()
        // Observers are registered after bindViewModel so that both view models are bound before
        // any event is handled.
        observe()
        ReminderScheduler.refreshAll(this)
        DeepLinkData.parse(intent)
    }

    private fun observe() {
        observeAction(welcomeVm.showDistrictsLive, ::goToDistricts)
        observeAction(welcomeVm.showHomeLive,::goToHome)
        observeAction(loginVm.showResetPassDialogLive,::showNewPasswordDialog)
        observeNotNull(loginVm.snackMessageLive) {message ->
            Snackbar.make(findViewById<ConstraintLayout>(R.id.clContainer),message,Snackbar.LENGTH_LONG).show()
        }
        // The action is defined from the language selection fragment, so this navigation only
        // succeeds while that fragment is the current destination.
        welcomeVm.goToLoginMethod.observeIfTrue(this) {
            navController.navigate(R.id.action_selectLangFragment_to_welcomeOptionsFragment)
        }
        // Here the splash step does not open an activity; it only reruns the access check on
        // welcomeVm.
        loginVm.goToSplashLive.observeIfTrue(this, ::gotoSplashScreen)
        loginVm.goToPurchaseFromLoginLive.observeIfTrue(this, ::goToPurchase)
    }

    internal fun gotoSplashScreen(){
        welcomeVm.checkAccess()
    }

    internal fun goToHome() {
        Intent(this, HomeActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TOP, plus the finish() below, keeps the welcome screen
            // out of the back stack once home opens.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // This resolves to the activity's own method, because Intent has none; passing 0 and 0
            // disables the transition animation.
            overridePendingTransition(0, 0)
            startActivity(this)
            finish()
        }
    }

    internal fun goToDistricts() {
        val newIntent = Intent(this, InitialLocationActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        overridePendingTransition(0, 0)
        startActivity(newIntent)
        finish()
    }

    internal fun showNewPasswordDialog(){
        // The dialog is created once and reused, and the isAdded check stops a repeated event from
        // showing a second copy.
        if (resetPasswordDialog == null) {
            resetPasswordDialog = ResetPasswordDialog()
        }
        resetPasswordDialog?.takeIf { !it.isAdded }?.show(supportFragmentManager, "reset-pass")
    }

    internal fun goToPurchase() {
        // Both flags are passed as true, so the purchase screen treats the user as freshly
        // registered and logged in.
        navController.navigate(R.id.action_loginFragment_to_purchaseFragment , bundleOf("isLoggedIn" to true,"fromRegister" to true))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val purchaseResultInfo: PurchaseResultInfo? = viewModel.parseHmsResultInfo(intent)
        // If the intent is null or has no returnCode extra, the sentinel -9999 is passed on.
        val returnCode = intent?.getIntExtra("returnCode", -9999) ?: -9999
        viewModel.handleActivityResultForHms(
            HmsActivityResultData(
                requestCode = requestCode,
                resultCode = resultCode,
                returnCode = returnCode,
                purchaseResultInfo = purchaseResultInfo
            )
        )
    }

    override fun onBackPressed() {
        // The keyboard is hidden first so it does not stay open over the screen being returned to.
        KeyboardUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnected on every destroy, which includes recreation; setupScreen then checks
        // isInitialized before attaching billing again.
        viewModel.disconnectBillingClient()
    }
}
