/*
 * Wraps MaterialAlertDialogBuilder. The constructor fixes the title, message, button labels and
 * whether the dialog can be cancelled. show builds and displays a fresh dialog on each call,
 * wiring in the given callbacks.
 */
package com.obdenor.obdenor.ui

import android.content.Context
import com.obdenor.obdenor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class CustomAlert(
    private val alertTitle: String,
    private val message: String,
    private val btnPositiveText: Int = R.string.ok,
    private val btnNegative: Int? = null,
    private val isCancelable: Boolean = true,
) {
    fun show(
        context: Context, positiveClick: () -> Unit = {},
        negativeClick: () -> Unit = {},
    ) {
        MaterialAlertDialogBuilder(
            context,
            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
        ).apply {
            setTitle(alertTitle)
            setMessage(message)
            setCancelable(isCancelable)
            setPositiveButton(btnPositiveText) { dialog, which ->
                positiveClick()
            }
            // A negative button is added only when a string resource id is given; otherwise the
            // dialog has just the positive button.
            btnNegative?.let {
                setNegativeButton(btnNegative) { dialog, which ->
                    negativeClick()
                }
            }
        }.show()
    }
}
