/*
 * Enables or disables the HMS push service component according to HmsHelper.useHms, through one
 * shared instance. The package manager keeps this state after restarts until init sets it again.
 */
package component

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.obdenor.obdenor.hms.HmsHelper

/** Turns the HMS push service on only on devices the store choice marks as HMS-only. */
class ComponentManager private constructor() {

    fun init(context: Context) {
        val state = if (HmsHelper.useHms) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, HMS_PUSH_SERVICE), state, PackageManager.DONT_KILL_APP
        )
    }

    companion object {
        /**
         * Must match the service's manifest class name exactly.
         */
        private const val HMS_PUSH_SERVICE = "com.obdenor.obdenor.hms.HmsPushService"
        private val instance = ComponentManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
