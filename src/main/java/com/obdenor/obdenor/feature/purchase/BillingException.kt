/*
 * Sealed set of billing failures, so a when over BillingException can cover every case;
 * ClientNotInitialized and HmsException carry status codes, and the rest are singletons with no
 * data.
 */
package com.obdenor.obdenor.feature.purchase

sealed class BillingException : Exception() {
    class ClientNotInitialized(val code: Int) : BillingException()
    object ClientDisconnected : BillingException()
    object PurchaseFlowFailed : BillingException()
    object AcknowledgeFailed : BillingException()
    object RestoreFlowFailed : BillingException()
    object UnverifiedSign : BillingException()

    class HmsException(val statusCode: Int, val status: Any) : BillingException()
}
