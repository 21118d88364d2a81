/*
 * Purchase request where only the token is required; device info and channel defaults are computed
 * again each time an instance is built without them.
 */
package com.obdenor.obdenor.common.model

import device.DeviceInfoProvider

data class PurchaseGoogleRequest(
    val token: String,
    val deviceInfo: DeviceInfo = DeviceInfoProvider.deviceInfo(),
    val sku: String = "subs.basic.yearly",
    val platform: Int = 1,
    val packageName: String = "com.obdenor.obdenor",
    val channel: String = CommonConstant.channel()
)
