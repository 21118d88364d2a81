package purchase

import com.obdenor.obdenor.feature.purchase.BillingException

/**
 * Result of connecting to the store's billing service.
 */
interface BillingCallback {
    fun onSuccess()
    fun onFailure(exception: BillingException)
}
