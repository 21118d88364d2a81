/*
 * Shows update prompts as non-cancelable AppCompat dialogs whose update button calls goToPlayStore
 * on the activity.
 */
package com.quatetix.updatechecker.core

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quatetix.updatechecker.AppUpdateConfig
import com.quatetix.updatechecker.UpdateAlert

class DefaultUpdateAlert : UpdateAlert {
    /**
     * Offers only the update button, so this dialog gives no way to carry on with the app.
     */
    override fun forceUpdateAlert(activity: Activity, config: AppUpdateConfig) {
        AlertDialog.Builder(activity)
            .setMessage(config.forceMessage)
            .setPositiveButton(config.updateButtonTextRes) { _, _ ->
                activity.goToPlayStore()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The neutral button is the only one that invokes callback, passing true; setCancelable(false)
     * stops back presses and outside touches from closing the dialog without a choice.
     */
    override fun optionalUpdateAlert(activity: Activity, config: AppUpdateConfig, callback: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(config.optionalMessage)
            .setPositiveButton(config.updateButtonTextRes) { _, _ ->
                activity.goToPlayStore()
            }
            .setNeutralButton(config.cancelButtonTextRes) { _, _ ->
                callback(true)
            }
            .setCancelable(false)
            .show()
    }
}
