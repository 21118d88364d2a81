package com.obdenor.obdenor.common.model

import deviceinfo.DeviceInfoProvider

/**
 * Email and phone default to empty strings; channel and device info are computed per instance.
 */
data class LoginRequest(
    val email: String = "",
    val phone: String = "", // Phone number
    val password: String,
    val channel: String = CommonConstant.channel(),
    val deviceInfo: DeviceInfo = DeviceInfoProvider.deviceInfo()
)
