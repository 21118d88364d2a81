/*
 * Purchase request that also needs a subscription id; platform defaults to 3 here, and the device
 * info and channel defaults are computed on each construction.
 */
package com.obdenor.obdenor.common.model

import device.DeviceInfoProvider

data class PurchaseHuaweiRequest(
    val token: String,
    val huaweiSubscriptionId: String,
    val deviceInfo: DeviceInfo = DeviceInfoProvider.deviceInfo(),
    val platform: Int = 3,
    val packageName: String = "com.obdenor.obdenor",
    val channel: String = CommonConstant.channel(),
    val sku: String = "subs.basic.yearly"
)
