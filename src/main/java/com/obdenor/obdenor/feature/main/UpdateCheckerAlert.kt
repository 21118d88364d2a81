/*
 * Shows the update checker's prompts on a BaseMvvmActivity: a non-cancelable alert for forced
 * updates and a bottom sheet for optional ones. The optional sheet is skipped when the version
 * stored in preferences as last declined equals the running version code, and declining stores
 * that code.
 */
package com.obdenor.obdenor.feature.main

import android.app.Activity
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.currentVersionCode
import com.quatetix.updatechecker.AppUpdateConfig
import com.quatetix.updatechecker.UpdateAlert
import com.quatetix.updatechecker.core.goToPlayStore

class UpdateCheckerAlert : UpdateAlert {
    private val pref by lazy { AppPreferences.getInstance() }
    /**
     * Casts the activity to BaseMvvmActivity, so any other Activity throws ClassCastException; it
     * passes no negative button text and cancelable false, leaving the update action as the only
     * button offered.
     */
    override fun forceUpdateAlert(activity: Activity, config: AppUpdateConfig) {
        (activity as BaseMvvmActivity).showAlert(
            msg = config.forceMessage,
            positiveTextRes = config.updateButtonTextRes,
            positiveClick = {
                activity.goToPlayStore()
            },
            negativeTextRes = null,
            cancelable = false
        )
    }

    override fun optionalUpdateAlert(
        activity: Activity,
        config: AppUpdateConfig,
        ignoreUpdate: (Boolean) -> Unit
    ) {
        // Only the negative button stores the version; dismissing the sheet reports the update as
        // ignored but leaves the stored value, so the sheet is offered again on the next check.
        val lastShown = pref.lastOptionalUpdateShowVersion
        val currentVersion = activity.currentVersionCode()

        // The user already declined the optional update for this version
        if (lastShown == currentVersion) {
            ignoreUpdate(true)
            return
        }

        (activity as BaseMvvmActivity).showBottomSheet(
            msg = config.optionalMessage,
            positiveTextRes = config.updateButtonTextRes,
            positiveClick = {
                activity.goToPlayStore()
            },
            negativeTextRes = config.cancelButtonTextRes,
            negativeClick = {
                ignoreUpdate(true)
                pref.lastOptionalUpdateShowVersion = activity.currentVersionCode()
            },
            onDismiss = {
                ignoreUpdate.invoke(true)
            }
        )
    }
}
