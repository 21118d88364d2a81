/*
 * Contract for showing forced and optional update dialogs; only the optional one reports back
 * through a callback.
 */
package com.quatetix.updatechecker

import android.app.Activity

interface UpdateAlert {
    fun forceUpdateAlert(activity: Activity, config: AppUpdateConfig)
    fun optionalUpdateAlert(activity: Activity, config: AppUpdateConfig, callback: (Boolean) -> Unit)
}
