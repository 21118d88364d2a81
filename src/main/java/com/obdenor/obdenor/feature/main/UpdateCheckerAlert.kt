package com.obdenor.obdenor.feature.main

import android.app.Activity
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.ext.currentVersionCode
import update.UpdateAlertBase
import update.UpdateConfig

class UpdateCheckerAlert : UpdateAlertBase() {
    private val pref by lazy { AppPreferences.getInstance() }
    /**
     * No negative button and not cancelable, so the update action is the only way out of this
     * alert.
     */
    override fun forceUpdateAlert(activity: Activity, config: UpdateConfig) {
        (activity as BaseMvvmActivity).showAlert(
            message = config.forceUpdateMessage,
            positive = config.updateButtonRes,
            positiveCallBack = {
                showUpdate(activity, config)
            },
            negative = null,
            isCancelable = false
        )
    }

    /**
     * Declining records the current version code, which hides the sheet until the version code
     * changes. Any other dismissal only reports ignore, so the sheet returns on the next check.
     */
    override fun optionalUpdateAlert(
        activity: Activity,
        config: UpdateConfig,
        ignoreUpdate: (Boolean) -> Unit
    ) {
        // Stored version of the last decline, compared with the running build's version code
        // below.
        val lastShown = pref.getLastOptionalUpdateShowVersion()
        val currentVersion = activity.currentVersionCode()

        // The user already declined the optional update for this version
        if (lastShown == currentVersion) {
            ignoreUpdate(true)
            return
        }

        (activity as BaseMvvmActivity).showBottomSheet(
            message = config.optionalUpdateMessage,
            positive = config.updateButtonRes,
            positiveCallBack = {
                showUpdate(activity, config)
            },
            negative = config.ignoreButtonRes,
            negativeCallBack = {
                ignoreUpdate(true)
                pref.setLastOptionalUpdateShowVersion(activity.currentVersionCode())
            },
            callBack = {
                ignoreUpdate.invoke(true)
            }
        )
    }
}
