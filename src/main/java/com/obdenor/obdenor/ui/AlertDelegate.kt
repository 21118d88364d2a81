/*
 * Declares one alert call: a required message plus optional title, button labels, click callbacks
 * and cancelability, defaulting to a single OK button.
 */
package com.obdenor.obdenor.ui

import androidx.annotation.StringRes
import com.obdenor.obdenor.R

interface AlertDelegate {
    fun showAlert(
        title: String = "",
        msg: String,
        @StringRes positiveTextRes: Int = R.string.ok,
        positiveClick: () -> Unit = {},
        @StringRes negativeTextRes: Int? = null,
        negativeClick: () -> Unit = {},
        cancelable: Boolean = true
    )
}
