/*
 * Reports which billing store applies on the device. isHmsOnly combines two private checks: one
 * asks Google Play services for a SUCCESS connection result, and one asks PlayStoreLinks whether
 * its store is installed. getStoreName reads only HmsHelper.useHms.
 */
package com.obdenor.obdenor.feature.purchase

import android.content.Context
import com.obdenor.obdenor.billing.PlayStoreLinks
import com.obdenor.obdenor.hms.HmsHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object BillingAvailability {

    private fun isGmsAvailable(context: Context): Boolean {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return availability == ConnectionResult.SUCCESS
    }

    private fun isHmsAvailable(context: Context): Boolean {
        return PlayStoreLinks.isPlayStoreInstalled(context)
    }

    /**
     * True only when the PlayStoreLinks check passes and Play services do not report SUCCESS; any
     * other Play services status counts as absent.
     */
    fun isHmsOnly(context: Context): Boolean {
        return isHmsAvailable(context) && !isGmsAvailable(context)
    }

    fun getStoreName(): String {
        // Decided by the store choice alone, independent of the availability checks above.
        return if (HmsHelper.useHms) "Huawei AppGallery" else "Google Play"
    }
}
