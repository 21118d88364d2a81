package com.obdenor.obdenor.feature.purchase

import android.content.Context
import com.obdenor.obdenor.hms.HmsHelper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * Helper object for detecting the available payment infrastructure and
 * routing billing calls to the correct vendor (GMS or HMS).
 *
 * ## Detection Strategy
 * If both GMS (Google Play Services) and HMS (Huawei Mobile Services)
 * are available on the device, GMS is used.
 * HMS is only selected when GMS is not available.
 *
 * ## Activity Result Request Codes
 * Reserved integers used as [android.app.Activity.onActivityResult] request codes
 * to distinguish billing-related activity results from other requests:
 *  - [REQ_CODE_HMS_ENV_READY]: HMS environment setup completed
 *  - [REQ_CODE_HMS_PURCHASE]: HMS purchase UI flow completed
 */
object BillingHelper {

    // ── Provider identifiers ───────────────────────────────────────────────

    /** Identifier string for the Google Play (GMS) billing provider. */
    const val PROVIDER_ANDROID = "ANDROID"

    /** Identifier string for the Huawei AppGallery (HMS) billing provider. */
    const val PROVIDER_HUAWEI = "HUAWEI"

    // ── Request codes ──────────────────────────────────────────────────────

    /** onActivityResult request code for HMS environment setup. */
    const val REQ_CODE_HMS_ENV_READY = 9001

    /** onActivityResult request code for HMS purchase completion. */
    const val REQ_CODE_HMS_PURCHASE = 9002

    // ── Vendor detection ───────────────────────────────────────────────────

    /** Returns `true` if Google Play Services is available and fully functional. */
    private fun isGmsAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS

    /** Returns `true` if Huawei Mobile Services is available and fully functional. */
    private fun isHmsAvailable(context: Context): Boolean =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) ==
                ConnectionResult.SUCCESS

    /**
     * Determines whether the app should use HMS Core for billing on this device.
     *
     * Returns `true` only when HMS is available **and** GMS is NOT available.
     */
    fun shouldUseHms(context: Context): Boolean =
        isHmsAvailable(context) && !isGmsAvailable(context)

    /**
     * Returns the provider identifier string based on the current [HmsHelper.useHms] flag.
     *
     * @return [PROVIDER_HUAWEI] if HMS is active, [PROVIDER_ANDROID] otherwise.
     */
    fun provider(): String = if (HmsHelper.useHms) PROVIDER_HUAWEI else PROVIDER_ANDROID
}
