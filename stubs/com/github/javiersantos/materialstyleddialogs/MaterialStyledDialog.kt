// Stand-in for MaterialStyledDialogs (com.github.javiersantos): an alert dialog with icon, description and buttons.
package com.github.javiersantos.materialstyleddialogs

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class MaterialStyledDialog private constructor() {

    fun interface ButtonCallback {
        fun onClick(dialog: DialogInterface, which: Int)
    }

    class Builder(private val context: Context) {
        private var description: CharSequence? = null
        private var scrollable = false
        private var iconRes = 0
        private var autoDismiss = true
        private var positiveText: CharSequence? = null
        private var neutralText: CharSequence? = null
        private var onPositive: ButtonCallback? = null
        private var onNeutral: ButtonCallback? = null

        fun setDescription(description: CharSequence) = apply { this.description = description }
        /**
         * Only the flag is stored and it is never read: the description is not limited to maxLines
         * or made scrollable, unlike in the library.
         */
        fun setScrollable(scrollable: Boolean, maxLines: Int) = apply { this.scrollable = scrollable }
        fun setIcon(resId: Int) = apply { iconRes = resId }
        fun autoDismiss(dismiss: Boolean) = apply { autoDismiss = dismiss }
        fun setPositiveText(resId: Int) = apply { positiveText = context.getText(resId) }
        fun setNeutralText(resId: Int) = apply { neutralText = context.getText(resId) }
        fun onPositive(callback: ButtonCallback) = apply { onPositive = callback }
        fun onNeutral(callback: ButtonCallback) = apply { onNeutral = callback }

        /** Without autoDismiss the buttons leave the dialog open; their callbacks close it. */
        fun show(): AlertDialog {
            // A plain AlertDialog is shown, not the library's layout with the icon in a header.
            val builder = AlertDialog.Builder(context).setMessage(description)
            if (iconRes != 0) builder.setIcon(iconRes)
            positiveText?.let { builder.setPositiveButton(it, null) }
            neutralText?.let { builder.setNeutralButton(it, null) }
            val dialog = builder.show()
            listOf(DialogInterface.BUTTON_POSITIVE to onPositive, DialogInterface.BUTTON_NEUTRAL to onNeutral)
                .forEach { (which, callback) ->
                    dialog.getButton(which)?.setOnClickListener {
                        callback?.onClick(dialog, which)
                        if (autoDismiss) dialog.dismiss()
                    }
                }
            return dialog
        }
    }
}
