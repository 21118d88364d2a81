package startup

import android.content.Context
import com.obdenor.obdenor.common.pref.AppPreferences
import java.util.UUID

object StartupInitializer {

    /** Gives this installation its id once; the preferences keep it across a reset. */
    fun init(context: Context) {
        val prefs = AppPreferences.getInstance()
        if (prefs.installationId.isEmpty()) {
            prefs.installationId = UUID.randomUUID().toString()
        }
    }
}
