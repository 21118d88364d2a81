/*
 * Creates a PurchaseViewModel from a PurchaseRepositoryImpl over the AuthService and Api, a new
 * PrefRepoImpl, and a billing repository bound to the activity.
 */
package com.obdenor.obdenor.feature.purchase

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obdenor.obdenor.auth.AuthService
import com.obdenor.obdenor.hms.HmsHelper
import com.obdenor.obdenor.network.Api

class PurchaseViewModelFactory(
    private val service: AuthService,
    private val api: Api,
    private val activity: Activity
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The HMS flag is read on each create call, so true at that moment gives the HMS
        // repository and false the GMS one.
        val repository: BillingRepository = if (HmsHelper.getUseHms()) {
            HmsBillingRepository(activity)
        } else {
            GmsBillingRepository(activity)
        }

        return PurchaseViewModel(
            PurchaseRepositoryImpl(service, api),
            repository,
            PrefRepoImpl()
        ) as T
    }
}
