/*
 * Implements DeviceContext by handing each request to its source: the system clock,
 * DeviceInfoProvider, or the Android Context's string resources.
 */
package com.obdenor.obdenor.data

import android.content.Context
import com.obdenor.obdenor.common.model.DeviceInfo
import device.DeviceInfoProvider

class ContextProvider(private val context: Context) : DeviceContext {
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun getDeviceInfo(): DeviceInfo = DeviceInfoProvider.getDeviceInfo()

    override fun getString(res: Int): String = context.getString(res)
}
