/*
 * Manages a subscription through store billing, restores and redeem codes, and reports each
 * outcome to the UI through LiveData events. The caller assigns billing, then calls initialize.
 * initialize registers onPurchaseUpdated, resets the retry counter and connects. On connection,
 * the view model can restore purchases, then loads products and checks trial eligibility. A new
 * store purchase is checked by signature, acknowledged and sent to the backend. The backend's
 * login data and expiry are then saved. Billing failures all pass through handleBillingException,
 * which turns them into error messages, events or reconnect retries capped by retryCount.
 */
package com.obdenor.obdenor.feature.purchase

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.obdenor.obdenor.R
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.analytics.RedeemEvent
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.billing.BillingBase
import com.obdenor.obdenor.billing.BillingErrorCodes
import com.obdenor.obdenor.billing.BillingItem
import com.obdenor.obdenor.common.ext.clearEvent
import com.obdenor.obdenor.common.ext.triggerEvent
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.RedeemResponse
import com.obdenor.obdenor.data.DeviceContext
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.home.SponsorChecker
import com.obdenor.obdenor.iab.BillingProduct
import com.obdenor.obdenor.model.HmsActivityResultData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import purchase.BillingCallback
import timber.log.Timber

class PurchaseViewModel(
    private val repo: PurchaseRepository,
    private val pref: PurchasePrefs,
    private val authController: AuthDataSource,
    private val analytics: AnalyticsTracker,
    private val sponsorChecker: SponsorChecker,
    private val ctx: DeviceContext,
) : BaseViewModel() {
    /**
     * Must be assigned before any method that touches billing runs, or the lateinit access throws;
     * isBillingInitialized lets callers check first.
     */
    lateinit var billing: PurchaseManager
    val shouldPurchase = SingleLiveEvent<Unit>()
    /**
     * Carries a status object and a request code, 9001 or 9002; onHmsResult later receives the
     * same code back as reqCode.
     */
    val resolutionRequired = SingleLiveEvent<Pair<Any?, Int>>()
    val products = MutableLiveData<List<BillingProduct>?>()
    val pendingPurchase = SingleLiveEvent<Unit>()
    val acknowledgeFailed = SingleLiveEvent<Unit>()
    val loginSuccess = SingleLiveEvent<Unit>()
    val profileUpdated = SingleLiveEvent<Unit>()
    val loading2 = SingleLiveEvent<Boolean>()
    val reconnect = SingleLiveEvent<Unit>()
    val retryFailed = SingleLiveEvent<Int>()
    val trialEligible = SingleLiveEvent<Boolean>()
    /**
     * Chooses where a successful redeem goes: profileUpdated or storeExpiry. It also sets the
     * analytics src.
     */
    private var fromProfile: Boolean = false
    /**
     * Counts reconnect attempts since the last initialize; at 5 the next failure posts retryFailed
     * instead of reconnecting.
     */
    private var retryCount = 0
    /**
     * Holds the items from the most recent restoreSuspend, empty if that restore threw.
     */
    private var purchaseList: List<BillingItem> = emptyList()

    fun setFromProfile(value: Boolean) {
        fromProfile = value
    }

    private fun queryProducts() {
        viewModelScope.launch {
            // postValue is used because the result arrives inside a coroutine; observers see it on
            // the main thread.
            products.postValue(billing.queryPurchases())
        }
    }

    fun purchase(product: BillingProduct) {
        viewModelScope.launch {
            purchaseSuspend(product)
        }
    }

    private fun showError(e: BaseError, hide: Boolean) {
        if (!hide) {
            postError(e)
        }
    }

    private fun storeExpiry(expires: String) {
        pref.expiryDate = expires
        // loginSuccess fires only when the repository still reports a purchase as required; the
        // expiry is written either way.
        if (repo.isPurchaseRequired) {
            triggerEvent(loginSuccess)
        }
    }

    private suspend fun callRestoreApi(restoredItem: Any?, hide: Boolean): Boolean {
        var success = false
        val verifyResp = billing.verifyPurchase(restoredItem)
        // Login data is saved even when the response has no expiry, so a session can change while
        // the call still returns false.
        verifyResp.success?.let { response ->
            authController.saveAuthDataNew(
                token = response.login?.token, user = response.login?.user
            )
            val expiresAt = response.subscription?.expiresAt
            if (expiresAt.isNullOrEmpty()) {
                showError(BaseError.StringRes(R.string.iap_no_products), hide)
            } else {
                storeExpiry(expiresAt)
                success = true
            }
        }
        // Both branches run if the response carries both success and error; success stays true
        // only when an expiry was stored.
        verifyResp.error?.let {
            showError(it, hide)
        }
        return success
    }

    fun restore(@Suppress("SameParameterValue") hideError: Boolean = false) {
        viewModelScope.launch {
            showLoading()
            restoreSuspend(hideError)
            hideLoading()
        }
    }

    private suspend fun trialEligible() {
        // With an expired token nothing is posted, so observers keep their previous value.
        if (authController.isTokenExpired()) {
            return
        }
        val eligible = repo.refreshPurchaseStatus()
        eligible.success?.let {
            trialEligible.postValue(it)
        }
        eligible.error?.let {
            // Any error is reported as not eligible rather than as an error message.
            trialEligible.postValue(false)
        }
    }

    fun disconnect() {
        billing.disconnectBilling()
    }

    fun isBillingInitialized(): Boolean {
        return ::billing.isInitialized
    }

    private fun handleBillingException(e: BillingException) {
        when (e) {
            is BillingException.ClientNotInitialized -> retryConnect(e)
            // ClientDisconnected has no code of its own, so retryConnect reports it as -99.
            BillingException.ClientDisconnected -> retryConnect(e)
            BillingException.PurchaseFlowFailed -> {
                postError(BaseError.StringRes(R.string.purchase_failed))
            }
            BillingException.AcknowledgeFailed -> {
                triggerEvent(acknowledgeFailed)
            }
            BillingException.RestoreFlowFailed -> {
                postError(BaseError.StringRes(R.string.iap_no_products))
            }
            BillingException.UnverifiedSign -> {
                postError(BaseError.StringRes(R.string.purchase_failed))
            }
            is BillingException.HmsException -> {
                handleHmsException(e)
            }
        }
    }

    private fun handleHmsException(e: BillingException.HmsException) {
        val status = e.status
        // A resolution is offered only when both the code matches and billing reports the status
        // as purchased; any other HMS error enters the reconnect path with its status code.
        if (e.statusCode == BillingErrorCodes.getResolutionRequired() && billing.isPurchased(status)) {
            resolutionRequired.postValue(status to 9001)
            return
        }
        handleBillingException(BillingException.ClientNotInitialized(e.statusCode))
    }

    fun handleActivityIntent(intent: Intent?): BillingBase? {
        intent?.also {
            billing.parsePurchaseResult(it)
        }
        return null
    }

    private suspend fun acknowledge(purchase: Purchase) {
        try {
            // Exceptions are caught here so one failed acknowledge does not stop the loop over the
            // remaining purchases in restoreSuspend.
            billing.handlePurchase(purchase)
        } catch (e: BillingException) {
            handleBillingException(e)
        }
    }

    private fun retryConnect(e: BillingException) {
        val code = if (e is BillingException.ClientNotInitialized) e.code else -99
        viewModelScope.launch {
            if (retryCount < 5) {
                // The delay grows with each attempt: 0, 500, 1000, 1500 and 2000 ms for attempts 0
                // to 4. A sixth failure posts the code instead.
                delay(retryCount++ * 500L)
                triggerEvent(reconnect)
            } else {
                retryFailed.postValue(code)
            }
        }
    }

    fun initialize(shouldRestore: Boolean) {
        // The purchase callback is registered before connecting, so updates that arrive once the
        // client is ready already have a handler. Resetting retryCount gives each fresh initialize
        // five attempts.
        billing.launchPurchaseFlow(::onPurchaseUpdated)
        retryCount = 0
        connect(shouldRestore)
    }

    /**
     * Connects to the billing client; once connected, optionally restores purchases
     * and then loads the products.
     */
    fun connect(shouldRestore: Boolean) {
        triggerEvent(loading2)
        billing.setBillingListener(object : BillingCallback {
            override fun onSuccess() {
                viewModelScope.launch {
                    var restored = false
                    if (shouldRestore) {
                        // A restore here passes hide as true, so restore errors stay silent during
                        // connection; a successful restore skips the trial check.
                        restored = restoreSuspend(true)
                    }
                    queryProducts()
                    if (!restored) trialEligible() // Not checking if restored
                    clearEvent(loading2)
                }
            }

            override fun onFailure(exception: BillingException) {
                viewModelScope.launch {
                    // Trial eligibility is still checked on failure, before the exception is
                    // mapped, which may schedule a reconnect.
                    trialEligible()
                    clearEvent(loading2)
                    handleBillingException(exception)
                }
            }
        })
    }

    fun onPurchaseUpdated(responseCode: Int, purchases: List<BillingItem>?) {
        Timber.d("onPurchase update $responseCode $purchases")
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                viewModelScope.launch {
                    if (purchases == null) return@launch
                    // Only items wrapping a Google Purchase are handled. They run one after
                    // another in a single coroutine, so each backend call finishes before the next
                    // starts.
                    val items = purchases.mapNotNull { it.purchase as? Purchase }
                    for (purchase in items) {
                        handleGmsPurchase(purchase)
                    }
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // An already owned item is recovered by a restore with errors shown. Response
                // codes other than OK and ITEM_ALREADY_OWNED are ignored.
                restore()
            }
        }
    }

    private suspend fun handleGmsPurchase(purchase: Purchase) {
        // The signature is checked before the purchase state is looked at, so an unverified
        // purchase is never acknowledged or sent to the backend.
        if (!billing.isSignatureValid(purchase.originalJson, purchase.signature)) {
            handleBillingException(BillingException.UnverifiedSign)
            return
        }

        when (purchase.purchaseState) {
            PurchaseState.PURCHASED -> {
                try {
                    if (!purchase.isAcknowledged) {
                        billing.handlePurchase(purchase)
                    }
                    callService({
                        // The purchase goes to the backend together with the device info; the
                        // response's login data is saved before the expiry is checked.
                        billing.consumePurchase(BillingItem(purchase).toPurchaseGoogleRequest(ctx.deviceInfo))
                    }, {
                        authController.saveAuthDataNew(
                            token = it.login?.token, user = it.login?.user
                        )
                        if (it.subscription?.expiresAt.isNullOrEmpty()) {
                            postError(BaseError.StringRes(R.string.purchase_failed))
                        } else {
                            storeExpiry(it.subscription?.expiresAt!!)
                        }
                    })
                } catch (e: Exception) {
                    // Exceptions other than BillingException are caught and dropped without any
                    // error shown.
                    if (e is BillingException)
                        handleBillingException(e)
                }
            }
            PurchaseState.PENDING ->
                triggerEvent(pendingPurchase)
            PurchaseState.UNSPECIFIED_STATE -> {

            }
        }
    }

    fun onHmsResult(result: HmsActivityResultData) {
        val reqCode = result.reqCode
        result.info
        val returnCode = result.returnCode
        when (reqCode) {
            9001 -> {
                // For 9001, products are queried again only when the return code equals the
                // service-disconnected code. For 9002, the failure is reported whatever the return
                // code is.
                if (returnCode == BillingErrorCodes.getServiceDisconnected()) queryProducts()
            }
            9002 -> handleBillingException(BillingException.PurchaseFlowFailed)
            else -> {}
        }
    }

    fun redeem(code: String) {
        when {
            // The checks run in order, so each code gets one message. For example, "ABCDEF12345"
            // is hex, so it passes the regex, but its 11 characters fail the length check.
            code.isEmpty() -> {
                postError(BaseError.StringRes(R.string.redeem_code_required))
                return
            }
            !code.matches(Regex("^[0-9a-fA-F]+$")) -> { // Accepts only hex chars.
                postError(BaseError.StringRes(R.string.RedeemCodeMustBeHexadecimal))
                return
            }
            code.length != 12 -> {
                postError(BaseError.StringRes(R.string.redeem_code_len_invalid))
                return
            }
        }

        viewModelScope.launch {
            triggerEvent(loading)
            // The repository's shouldPurchase check must succeed before the code is sent. Its
            // error is shown and the redeem stops.
            val validate = repo.shouldPurchase()
            validate.error?.let {
                postError(it)
                return@launch
            }
            redeemSuspend(code)
        }
    }

    private suspend fun purchaseSuspend(product: BillingProduct) {
        val result = billing.acknowledgePurchase(
            product,
            authController.getUserId()
        )
        // For non-HMS products only a failure is handled. For HMS products a purchased status also
        // posts a resolution with 9002, and a failure is reported too, so both can happen for one
        // call.
        if (!product.shouldUseHms()) {
            if (result.fail != null) {
                handleBillingException(BillingException.PurchaseFlowFailed)
            }
        } else {
            val value = result.data
            if (billing.isPurchased(value)) {
                resolutionRequired.postValue(value to 9002)
            }
            if (result.fail != null) {
                handleBillingException(BillingException.PurchaseFlowFailed)
            }
        }
    }

    private suspend fun redeemSuspend(code: String) {
        callService({ repo.fetchEntitlement(code) }, {
            handleRedeemResult(it)
        })
    }

    /**
     * Overrides login data for subscription
     */
    private fun handleRedeemResult(response: RedeemResponse) {
        val expires = response.subscription?.expiresAt
        val token = response.login?.token
        // Token and expiry are saved before the expiry is checked, so an empty expiry still
        // overwrites the stored login data.
        authController.saveAuthDataNew(
            token,
            expires,
            user = response.login?.user,
        )
        sponsorChecker.updateSponsor(response.sponsor) {}
        // With no expiry the method returns before any event or analytics, so a success event is
        // logged only when an expiry came back.
        if (expires.isNullOrEmpty()) {
            return
        }
        // On the profile path storeExpiry is not called, so loginSuccess cannot fire from here.
        if (fromProfile) {
            triggerEvent(profileUpdated)
        } else {
            storeExpiry(expires)
        }

        analytics.logEvent(
            RedeemEvent(
                status = "success",
                src = if (fromProfile) "profile" else "purchase"
            )
        )
    }

    private suspend fun restoreSuspend(hide: Boolean): Boolean {
        val items: List<BillingItem> = try {
            billing.restorePurchases()
        } catch (e: Exception) {
            // Any failure to restore is treated as having no purchases. The backend is then called
            // with a null item.
            emptyList()
        }
        purchaseList = items
        items.firstOrNull { it.isPurchased }?.toPurchaseGoogleRequest(ctx.deviceInfo)
        val purchases = items.filter { it.purchase is Purchase }
        purchases.filter { !(it.purchase as Purchase).isAcknowledged }
            .forEach { acknowledge(it.purchase as Purchase) }
        // A pending purchase stops the restore with false before the backend is called, so connect
        // will then run the trial check.
        if (purchases.any { (it.purchase as Purchase).purchaseState == PurchaseState.PENDING }) {
            triggerEvent(pendingPurchase)
            return false
        }
        // Only the first purchased item is verified; if there is none, null is passed to
        // callRestoreApi.
        val lastRestored = items.firstOrNull { it.isPurchased }?.toPurchaseGoogleRequest(ctx.deviceInfo)
        return callRestoreApi(lastRestored, hide)
    }

    fun shouldPurchase() {
        // The shouldPurchase event fires only when the service call succeeds.
        callService({ repo.shouldPurchase() }, {
            triggerEvent(shouldPurchase)
        })
    }
}
