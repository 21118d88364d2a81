package com.obdenor.obdenor.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.obdenor.obdenor.feature.purchase.BillingException
import purchase.BillingCallback

class BillingSetupListener(private val listener: BillingCallback) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) listener.onSuccess()
        else {
            xe.a_2.a.g("Setup failed ${result.responseCode}")
            listener.onFailure(BillingException.ClientNotInitialized(result.responseCode))
        }
    }

    override fun onBillingServiceDisconnected() {
        xe.a_2.a.g("Setup disconnected")
        listener.onFailure(BillingException.ClientDisconnected)
    }
}
