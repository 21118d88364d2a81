/*
 * Tests PurchaseViewModel on its own, outside any screen, under Robolectric with a plain
 * Application. The repository is a hand-written object, and the billing layer is built with
 * `fake`, which answers each call by method name. billing() also records those names in call
 * order, so a test can assert which steps ran. Each test sets vm.billing, starts a purchase update
 * or a restore, and runs the main looper with idleMain(). It then checks the view model's LiveData
 * and the saved expiry.
 */
package com.obdenor.obdenor.feature.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.obdenor.obdenor.R
import com.obdenor.obdenor.billing.BillingItem
import com.obdenor.obdenor.analytics.AnalyticsTracker
import com.obdenor.obdenor.blank
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.DeviceInfo
import com.obdenor.obdenor.common.model.PurchaseResponse
import com.obdenor.obdenor.common.model.RedeemResponse
import com.obdenor.obdenor.common.model.ShouldPurchaseResponse
import com.obdenor.obdenor.common.model.Subscription
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.fake
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.idleMain
import com.obdenor.obdenor.initPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application is used, so the app's own startup code does not run for these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseViewModelTest {
    /**
     * Collects every surface passed to fetchEntitlement.
     */
    private val redeemed = mutableListOf<String>()
    private lateinit var prefs: PurchasePrefs
    private lateinit var vm: PurchaseViewModel

    /**
     * isPurchaseRequired is true, the pre-check always succeeds, and the status refresh reports
     * false. The entitlement call records its argument and always returns an error.
     */
    private val repo = object : PurchaseRepository {
        override val isPurchaseRequired = true
        override suspend fun fetchEntitlement(surface: String): ApiResponse<RedeemResponse> {
            redeemed += surface
            return ApiResponse(error = BaseError.Generic(-1, 400))
        }
        override suspend fun shouldPurchase(request: com.obdenor.obdenor.common.model.ShouldPurchaseReq) =
            ApiResponse<ShouldPurchaseResponse>(blank(), isSuccess = true)
        override suspend fun refreshPurchaseStatus() = ApiResponse(false, isSuccess = true)
    }

    @Before
    fun setUp() {
        // initPrefs runs before the prefs object is built, and each test gets a new one.
        initPrefs()
        prefs = PurchasePrefsImpl()
        val device = DeviceInfo("id", "id", "device", "15", "model")
        // Only getDeviceInfo gets a real answer from this object. Every other call by name returns
        // null.
        vm = PurchaseViewModel(repo, prefs, fake<AuthDataSource>(), fake<AnalyticsTracker>(), blank(),
            fake { name, _ -> if (name == "getDeviceInfo") device else null })
    }

    @Test
    fun restoreWithoutExpiryFails() {
        // No owned purchases are returned, and verification succeeds with an empty expiry, so
        // restore has nothing it can apply.
        vm.billing = fake { name, _ ->
            when (name) {
                "restorePurchases" -> emptyList<Any>()
                "verifyPurchase" -> ApiResponse(PurchaseResponse(null, Subscription("", false, null, null)), isSuccess = true)
                else -> null
            }
        }
        vm.restore()
        idleMain()
        // With nothing to restore, the error is the no-products message. The saved expiry stays
        // empty and no login success is posted.
        assertEquals(BaseError.StringRes(R.string.iap_no_products), vm.error.value)
        assertEquals("", prefs.expiryDate)
        assertFalse(vm.loginSuccess.value != null)
    }

    /**
     * Builds a library Purchase from JSON. The token embeds the state, so purchases in different
     * states carry different tokens.
     */
    private fun purchase(state: Int) =
        Purchase("""{"purchaseToken":"t$state","purchaseState":$state,"acknowledged":true}""", "sig")

    /**
     * Every call the view model makes is recorded in order into the returned list. Consume and
     * verify both report expiresAt, and owned purchases are wrapped as BillingItem for
     * restorePurchases. Names not listed return null.
     */
    private fun billing(signatureValid: Boolean, expiresAt: String, owned: List<Purchase> = emptyList()): MutableList<String> {
        val calls = mutableListOf<String>()
        vm.billing = fake { name, _ ->
            calls += name
            when (name) {
                "isSignatureValid" -> signatureValid
                "restorePurchases" -> owned.map { BillingItem(it) }
                "consumePurchase", "verifyPurchase" ->
                    ApiResponse(PurchaseResponse(null, Subscription(expiresAt, false, null, null)), isSuccess = true)
                else -> null
            }
        }
        return calls
    }

    @Test
    fun pendingPurchaseDoesNotReachTheServer() {
        // A pending purchase is exposed as pendingPurchase and must stop before consumePurchase,
        // which is the step that reaches the server.
        val verified = billing(signatureValid = true, expiresAt = "2030-01-01")
        vm.onPurchaseUpdated(BillingClient.BillingResponseCode.OK, listOf(BillingItem(purchase(Purchase.PurchaseState.PENDING))))
        idleMain()
        assertTrue(vm.pendingPurchase.value != null)
        assertFalse("consumePurchase" in verified)
    }

    @Test
    fun purchaseWithoutExpiryFails() {
        // An empty expiry from the server makes an otherwise successful purchase fail.
        val calls = billing(signatureValid = true, expiresAt = "")
        vm.onPurchaseUpdated(BillingClient.BillingResponseCode.OK, listOf(BillingItem(purchase(Purchase.PurchaseState.PURCHASED))))
        idleMain()
        // Consumption did happen, so the failure comes from the empty expiry and not from an
        // earlier step. Nothing is saved.
        assertTrue("consumePurchase" in calls)
        assertEquals(BaseError.StringRes(R.string.purchase_failed), vm.error.value)
        assertEquals("", prefs.expiryDate)
    }

    @Test
    fun pendingPurchaseStopsRestore() {
        // Restore finds one owned purchase that is still pending. It must report it and stop
        // before verifyPurchase.
        val calls = billing(signatureValid = true, expiresAt = "2030-01-01", owned = listOf(purchase(Purchase.PurchaseState.PENDING)))
        vm.restore()
        idleMain()
        assertTrue(vm.pendingPurchase.value != null)
        assertFalse("verifyPurchase" in calls)
    }
}
