package com.obdenor.obdenor.feature.purchase

import android.content.Context
import com.obdenor.obdenor.billing.PlayStoreLinks
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import hms.HmsDetector

object BillingAvailability {

    private fun isGmsAvailable(context: Context): Boolean {
        // Any result other than SUCCESS counts as unavailable, including an update being required.
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return availability == ConnectionResult.SUCCESS
    }

    private fun isHmsAvailable(context: Context): Boolean {
        return PlayStoreLinks.isPlayStoreInstalled(context)
    }

    /**
     * True only when the Play Store check passes and Play services are not usable.
     */
    fun isHmsOnly(context: Context): Boolean {
        return isHmsAvailable(context) && !isGmsAvailable(context)
    }

    fun getStoreName(): String {
        // Decided by HmsDetector alone, independent of the availability checks above.
        return if (HmsDetector.isHuawei()) "Huawei AppGallery" else "Google Play"
    }
}
