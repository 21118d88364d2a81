/*
 * Sends the old token, the old subscription end as a string, and an optional sponsor URL.
 */
package com.obdenor.obdenor.common.model

import device.DeviceInfoProvider

/**
 * Device info and channel are computed for each instance unless passed explicitly.
 */
data class MigrationRequest(
    val oldToken: String,
    val oldSubsEnd: String,
    val oldSponsorUrl: String?,
    val deviceInfo: DeviceInfo = DeviceInfoProvider.deviceInfo(),
    val channel: String = CommonConstant.channel()
)
