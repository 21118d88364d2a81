/*
 * Holds the dialog messages and the string resource IDs for the update and cancel buttons of the
 * update alerts.
 */
package com.quatetix.updatechecker

import androidx.annotation.StringRes

data class AppUpdateConfig(
    val optionalMessage: String,
    val forceMessage: String,
    @StringRes val updateButtonTextRes: Int,
    @StringRes val cancelButtonTextRes: Int
)
