/*
 * Carries a product SKU and device details, each defaulted when omitted.
 */
package com.obdenor.obdenor.common.model

import device.DeviceInfoProvider

data class ShouldPurchaseReq(
    val sku: String = "subs.basic.yearly",
    val deviceInfo: DeviceInfo = DeviceInfoProvider.deviceInfo(),
)
