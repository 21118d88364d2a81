/*
 * Builds DeviceInfo from the Android id and Build fields. The id is worked out once per process. A
 * random UUID takes its place when reading fails or gives null, so that fallback changes with each
 * process start.
 */
package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.obdenor.obdenor.common.model.DeviceInfo
import org.koin.core.context.GlobalContext
import java.util.UUID

/**
 * Builds the DeviceInfo that requests carry (device.DeviceInfoProvider ≙ deviceinfo./m5.DeviceInfoProvider).
 */
object DeviceInfoProvider {
    @get:SuppressLint("HardwareIds")
    private val deviceId: String by lazy {
        runCatching {
            // If Koin has not started, runCatching catches the error, and a random UUID serves for
            // the rest of the process.
            Settings.Secure.getString(GlobalContext.get().get<Context>().contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull() ?: UUID.randomUUID().toString()
    }

    /**
     * The same id fills the first two fields, and a null Build value becomes an empty string.
     */
    @JvmStatic
    fun deviceInfo(): DeviceInfo =
        DeviceInfo(deviceId, deviceId, Build.DEVICE ?: "", Build.VERSION.RELEASE ?: "", Build.MODEL ?: "", osName())

    /**
     * Returns the same as deviceInfo, and so does getDeviceInfo.
     */
    @JvmStatic
    fun current(): DeviceInfo = deviceInfo()

    @JvmStatic
    fun getDeviceInfo(): DeviceInfo = deviceInfo()

    @JvmStatic
    fun osName(): String = "android"
}
