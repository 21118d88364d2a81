/*
 * Shows alerts, toasts and a spinner progress dialog for an activity supplied through
 * attachActivity, which must be called first because both the activity and the progress dialog are
 * set there. Alerts are built by AlertDialogHelper, while one progress dialog is reused across the
 * show, update and dismiss calls.
 */
package com.obdenor.obdenor.ui

import android.app.ProgressDialog
import android.widget.Toast
import androidx.annotation.StringRes
import com.obdenor.obdenor.base.BaseMvvmActivity

/**
 * Android platform-specific implementation of AlertDelegate
 * Handles traditional Android alerts and progress dialogs
 */
class AndroidAlertDelegate : AlertDelegate {

    /**
     * Uninitialized until attachActivity runs, so any progress method called earlier throws.
     */
    private lateinit var progressDialog: ProgressDialog
    private var activity: BaseMvvmActivity? = null

    override fun showAlert(
        title: String,
        msg: String,
        positiveTextRes: Int,
        positiveClick: () -> Unit,
        negativeTextRes: Int?,
        negativeClick: () -> Unit,
        cancelable: Boolean
    ) {
        // activity!! throws a NullPointerException if no activity has been attached.
        AlertDialogHelper(
            alertTitle = title,
            message = msg,
            positiveTextRes = positiveTextRes,
            negativeTextRes = negativeTextRes,
            cancelable = cancelable
        ).showAlertDialog(
            activity = activity!!,
            positiveClick = positiveClick,
            negativeClick = negativeClick
        )
    }

    private fun showProgressDialog(message: String? = null, cancelable: Boolean = false) {
        // A second show is skipped, so a message passed while the dialog is already visible is
        // ignored here; updateProgressMessage covers that case.
        if (!progressDialog.isShowing) {
            message?.let { progressDialog.setMessage(it) }
            progressDialog.show()
            progressDialog.setCancelable(cancelable)
        }
    }

    fun attachActivity(activity: BaseMvvmActivity) {
        this.activity = activity
        // Each attach replaces the dialog, so one still showing for a previous activity is no
        // longer dismissed by this delegate.
        progressDialog = createProgressDialog(activity)
    }

    private fun createProgressDialog(activity: BaseMvvmActivity): ProgressDialog {
        return ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setCancelable(false)
        }
    }

    fun dismissProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun showDefaultProgress() {
        showProgressDialog()
    }

    fun showToastRes(@StringRes messageRes: Int) {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show()
    }

    fun showToastMessage(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Changes the visible text, or else opens the dialog with this message as non-cancelable.
     */
    fun updateProgressMessage(message: String) {
        if (progressDialog.isShowing) {
            progressDialog.setMessage(message)
        } else {
            showProgressDialog(message)
        }
    }
}
