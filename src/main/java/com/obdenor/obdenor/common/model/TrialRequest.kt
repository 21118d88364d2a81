/*
 * Trial request whose defaults are computed at construction: a device key, a fixed yearly SKU and
 * DeviceInfoProvider.current(), which is called once for check and again for deviceInfo.
 */
package com.obdenor.obdenor.common.model

import com.obdenor.obdenor.common.ext.deviceKey
import device.DeviceInfoProvider

data class TrialRequest(
    val check: String = deviceKey(DeviceInfoProvider.current()),
    val sku: String = "subs.basic.yearly",
    val deviceInfo: DeviceInfo = DeviceInfoProvider.current()
)
