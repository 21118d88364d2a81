/*
 * Sends an FCM token with device info, which falls back to the current device when omitted.
 */
package com.obdenor.obdenor.common.model

import device.DeviceInfoProvider

data class UpdateTokenRequest(
    val fcmToken: String,
    val deviceInfo: DeviceInfo = DeviceInfoProvider.current()
)
