/*
 * Builds a new BillingRepositoryImpl bound to the given activity and API service on every call,
 * caching nothing.
 */
package com.obdenor.obdenor.feature.purchase

import android.app.Activity
import com.obdenor.obdenor.billing.BillingRepositoryImpl
import com.obdenor.obdenor.network.ApiService

object BillingRepositoryFactory {

    fun createBillingRepository(activity: Activity, api: ApiService): BillingRepositoryImpl {
        return BillingRepositoryImpl(activity, api)
    }
}
