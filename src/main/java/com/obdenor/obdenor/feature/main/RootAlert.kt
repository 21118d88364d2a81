/*
 * Shows a rooted-device warning, whose positive button does nothing, when the rootCheckDone2
 * preference is unset and RootDetector reports root; rootCheckDone is then set either way.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ui.AlertDelegate
import com.obdenor.obdenor.utilities.RootDetector

object RootAlert {
    fun show(activity: BaseMvvmActivity) {
        if (!activity.prefs.rootCheckDone2) {
            if (RootDetector.isRooted()) {
                activity.showAlert(msg = activity.getString(R.string.root_msg), positiveClick = {

                })
            }
            activity.prefs.rootCheckDone = true
        }
    }
}
