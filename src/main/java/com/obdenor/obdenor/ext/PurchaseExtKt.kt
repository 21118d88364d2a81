/*
 * Builds a server purchase request from a billing Purchase: its token, current device info and a
 * fixed product id.
 */
package com.obdenor.obdenor.ext

import com.android.billingclient.api.Purchase
import com.obdenor.obdenor.common.model.PurchaseGoogleRequest
import device.DeviceInfoProvider

fun Purchase.toGoogleRequest(): Any = PurchaseGoogleRequest(
    this.purchaseToken,
    DeviceInfoProvider.getDeviceInfo(),
    "subs.basic.yearly"
)
