/*
 * Holds the gift screen's state: loadGifts fills giftListSource, emptyListLive derives an empty
 * flag from that list, and purchase checks and share requests report back through one-shot events.
 * Every request goes through the inherited callService, which is given a service call, a success
 * handler and an optional failure handler.
 */
package com.obdenor.obdenor.feature.gift

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.obdenor.obdenor.base.BaseViewModel
import com.obdenor.obdenor.base.SingleLiveEvent
import com.obdenor.obdenor.common.ext.setFalse
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.GiftItem
import com.obdenor.obdenor.common.model.ShouldPurchaseReq
import com.obdenor.obdenor.common.model.UseRedeemCreditRequest
import com.obdenor.obdenor.feature.purchase.BillingGate

class GiftViewModel(
    private val repo: GiftDataSource,
    private val purchaseRepo: BillingGate
) : BaseViewModel() {

    val giftListSource = MutableLiveData<List<GiftItem>>()
    /**
     * True when the loaded list is null or has no items, so an empty response shows the empty
     * state. It only updates after giftListSource has been set.
     */
    val emptyListLive = giftListSource.map { it.isNullOrEmpty() }

    /**
     * Null means the purchase check succeeded and a non-null error carries the failure, so
     * observers must read null as success.
     */
    val purchaseResult = SingleLiveEvent<BaseError?>()
    val shareContent = SingleLiveEvent<String>()
    val giftsLoaded = SingleLiveEvent<Boolean>()

    /**
     * Checks if the purchase is available for the gift pack.
     */
    fun checkPurchaseAvailability() {
        val req = ShouldPurchaseReq("gift.pack.1")
        callService(
            service = { purchaseRepo.shouldPurchase(req) },
            success = { purchaseResult.value = null },
            failure = { purchaseResult.value = it }
        )
    }

    /**
     * Requests a share URL based on the provided UUID.
     */
    fun requestShareUrl(uuid: String) {
        // Only the response's shareContent text is emitted, and no failure handler is passed here.
        callService(
            service = { repo.useRedeemCredit(UseRedeemCreditRequest(uuid)) },
            success = { shareContent.value = it.shareContent }
        )
    }

    /**
     * Loads the list of gifts.
     */
    fun loadGifts(showLoading: Boolean = true) {
        // giftsLoaded.setFalse runs on both success and failure, so observers get the same signal
        // however the load ends. showLoading is passed through so silent refreshes can send false.
        callService(
            service = { repo.fetchGiftState() },
            success = {
                giftListSource.value = it
                giftsLoaded.setFalse()
            },
            failure = {
                postError(it)
                giftsLoaded.setFalse()
            },
            showLoading = showLoading
        )
    }
}
