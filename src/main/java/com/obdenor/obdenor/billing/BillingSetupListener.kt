/*
 * Maps the billing client's connection callbacks onto BillingCallback: an OK setup calls
 * onSuccess, any other response code is wrapped in ClientNotInitialized, and a lost connection
 * reports ClientDisconnected.
 */
package com.obdenor.obdenor.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.obdenor.obdenor.feature.purchase.BillingException
import purchase.BillingCallback
import timber.log.Timber

class BillingSetupListener(private val listener: BillingCallback) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) listener.onSuccess()
        else {
            Timber.d("Setup failed ${result.responseCode}")
            listener.onFailure(BillingException.ClientNotInitialized(result.responseCode))
        }
    }

    /**
     * Nothing reconnects here; a new connection starts only when setBillingListener runs again.
     */
    override fun onBillingServiceDisconnected() {
        Timber.d("Setup disconnected")
        listener.onFailure(BillingException.ClientDisconnected)
    }
}
