/*
 * Carries login credentials plus OS, channel and device details, which are filled in automatically
 * when the caller omits them.
 */
package com.obdenor.obdenor.common.model

import com.google.gson.annotations.SerializedName
import device.DeviceInfoProvider

/**
 * Gson writes phoneNumber under the JSON key phone, and email and phone default to empty strings.
 */
data class LoginRequest(
    val email: String = "",
    @SerializedName("phone") val phoneNumber: String = "", // Phone number
    val password: String,
    val os: String = DeviceInfoProvider.osName(),
    val channel: String = CommonConstant.channel(),
    val deviceInfo: DeviceInfo = DeviceInfoProvider.deviceInfo()
)
