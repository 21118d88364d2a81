package com.obdenor.obdenor.utilities

import android.app.Activity
import android.content.Intent
import com.obdenor.obdenor.feature.main.MainActivity

object AppStartupHelper {

    /** Starts the app again from the launcher activity in a fresh task (after a language change). */
    fun restartApp(activity: Activity) {
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
