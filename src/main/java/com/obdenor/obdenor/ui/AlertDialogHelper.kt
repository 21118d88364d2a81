package com.obdenor.obdenor.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.ext.hide
import com.obdenor.obdenor.common.ext.setVisible
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A helper class for showing alerts using AlertDialog or BottomSheet.
 *
 * @property alertTitle The title of the alert dialog/bottom sheet.
 * @property message The message to be displayed.
 * @property positiveTextRes The resource ID for the positive button text.
 * @property negativeTextRes The resource ID for the negative button text. Nullable; when null the negative button is not made visible.
 * @property cancelable Specifies whether the alert dialog can be canceled.
 * @property iconRes The resource ID for the icon to be displayed in the bottom sheet.
 * @property subInfo Additional sub-information to be displayed in the bottom sheet.
 */
class AlertDialogHelper(
    private val alertTitle: String,
    private val message: String,
    private val positiveTextRes: Int = R.string.ok,
    private val negativeTextRes: Int? = R.string.deny,
    private val cancelable: Boolean = true,
    private val iconRes: Int = 0,
    private val subInfo: String? = null
) {

    /**
     * Shows an alert dialog with the specified title, message and button labels.
     * @param activity The context from which the dialog is to be shown.
     * @param positiveClick A function to be executed when the positive button is clicked.
     * @param negativeClick A function to be executed when the negative button is clicked.
     */
    fun showAlertDialog(activity: Context, positiveClick: () -> Unit, negativeClick: () -> Unit) {

        val alert = AlertDialog.Builder(activity, R.style.CustomAlertDialog).create()

        // The cast throws ClassCastException unless the Context passed in is an AppCompatActivity,
        // even though the parameter is typed as Context.
        val alertLayout = (activity as AppCompatActivity).layoutInflater.inflate(
                R.layout.custom_alert_layout, null
        )

        val btnPositive = alertLayout.findViewById<Button>(R.id.btnPositive)
        val btnNegative = alertLayout.findViewById<Button>(R.id.btnNegative)
        val txtTitle = alertLayout.findViewById<TextView>(R.id.tvTitle)
        val txtMessage = alertLayout.findViewById<TextView>(R.id.tvMessage)

        txtTitle.setText(alertTitle)
        txtMessage.setText(message)
        btnPositive.setText(positiveTextRes)

        // When negativeTextRes is null, no click listener is attached and the button keeps
        // whatever visibility the layout gives it.
        if (negativeTextRes!=null) {
            btnNegative.setVisible()
            btnNegative.setText(negativeTextRes)
            btnNegative.setOnClickListener { view ->
                dismissAndInvokeNegative(alert, negativeClick, view)
            }
        }

        alert.setView(alertLayout)

        val listener = { view: View ->
            dismissAndInvokePositive(alert, positiveClick, view)
        }

        btnPositive.setOnClickListener(listener)

        alert.setCancelable(cancelable)
        // Touching outside never dismisses the dialog. Back still cancels it when cancelable is
        // true, and then neither click callback runs.
        alert.setCanceledOnTouchOutside(false)

        alert.show()
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback sees it already closed.
     */
    private fun dismissAndInvokeNegative(dialog: AlertDialog, negativeClick: () -> Unit, view: View) {
        dialog.dismiss()
        negativeClick.invoke()
    }

    private fun dismissAndInvokePositive(dialog: AlertDialog, positiveClick: () -> Unit, view: View) {
        dialog.dismiss()
        positiveClick.invoke()
    }

    /**
     * Shows a bottom sheet with the specified title, message and button labels.
     * @param activity The activity from which the bottom sheet is to be shown.
     * @param positiveClick A function to be executed when the positive button is clicked.
     * @param negativeClick A function to be executed when the negative button is clicked.
     */
    fun showBottomSheet(activity: Activity, positiveClick: () -> Unit,negativeClick: () -> Unit, onDismiss: () -> Unit) {
        val bottomSheetDialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
        val view: View = activity.layoutInflater.inflate(R.layout.dialog_bottom, null)
        bottomSheetDialog.setContentView(view)
        // The dismiss listener is registered on every path. Only the button handlers remove it
        // before dismissing.
        bottomSheetDialog.show()
        BottomSheetUtils.expand(bottomSheetDialog)
        setDismissCallback(bottomSheetDialog, onDismiss)
        val btnAction = view.findViewById<Button>(R.id.btnAction)
        val tvBottomDismiss = view.findViewById<TextView>(R.id.tvBottomDismiss)
        val txtTitle = view.findViewById<TextView>(R.id.tvTitle)
        val txtInfo = view.findViewById<TextView>(R.id.tvInfo)
        val ivLogoBottom = view.findViewById<ImageView>(R.id.ivLogoBottom)
        val llSubInfo = view.findViewById<LinearLayout>(R.id.llSubInfo)
        val tvSubInfo = view.findViewById<TextView>(R.id.tvSubInfo)

        // An empty title hides the title view instead of showing a blank line.
        if (alertTitle.isEmpty()) {
            txtTitle.hide()
        } else {
            txtTitle.text = alertTitle
        }
        txtInfo.text = message
        btnAction.setText(positiveTextRes)

        // This listener is always attached. negativeTextRes only controls the text and visibility,
        // so a tap still calls negativeClick if the layout shows the view.
        tvBottomDismiss.setOnClickListener { dismissSheetAndInvokeNegative(bottomSheetDialog, negativeClick, it) }
        negativeTextRes?.let {
            tvBottomDismiss.setVisible() // Görünür hale getir
            tvBottomDismiss.setText(it) // Metni ayarla
        }

        val dialogListener = { view: View ->
            dismissSheetAndInvokePositive(bottomSheetDialog, positiveClick, view)
        }

        btnAction.setOnClickListener(dialogListener)

        // With the default of 0, the logo is hidden.
        if (iconRes > 0) {
            ivLogoBottom.setImageResource(iconRes)
        } else {
            ivLogoBottom.hide()
        }

        // Null or empty subInfo leaves the row as the layout sets it.
        if (!subInfo.isNullOrEmpty()) {
            llSubInfo.setVisible()
            tvSubInfo.text = subInfo
        }
    }

    private fun dismissSheetAndInvokeNegative(dlg: BottomSheetDialog, negativeClick: () -> Unit, view: View) {
        // The dismiss listener is removed first, so onDismiss fires only for dismissals that
        // bypass the buttons, such as swipe or back. A button tap runs only its own callback.
        clearDismissListener(dlg)
        dlg.dismiss()
        negativeClick.invoke()
    }

    private fun dismissSheetAndInvokePositive(dlg: BottomSheetDialog, positiveClick: () -> Unit, view: View) {
        clearDismissListener(dlg)
        dlg.dismiss()
        positiveClick.invoke()
    }

    private fun clearDismissListener(dlg: BottomSheetDialog) {
        dlg.setOnDismissListener(null)
    }

    private fun setDismissCallback(dlg: BottomSheetDialog, onDismiss:() -> Unit){
        dlg.setOnDismissListener { di ->
            invokeDismissCallback(onDismiss, di)
        }
    }

    private fun invokeDismissCallback(onDismiss: () -> Unit, di: DialogInterface){
        onDismiss.invoke()
    }
}
