/*
 * Request holding a code; sku, channel and device info take their defaults at construction when
 * omitted.
 */
package com.obdenor.obdenor.common.model

import device.DeviceInfoProvider

data class RedeemRequest(
    val code: String,
    val sku: String = "subs.basic.yearly",
    val channel: String = CommonConstant.channel(),
    val deviceInfo: DeviceInfo = DeviceInfoProvider.deviceInfo()
)
