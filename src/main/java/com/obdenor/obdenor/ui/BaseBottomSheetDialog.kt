/*
 * Shows a bottom sheet whose binding a subclass inflates, expands it and hands it to setupDialog.
 * The binding exists only from show until the sheet is dismissed.
 */
package com.obdenor.obdenor.ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.obdenor.obdenor.R
import com.obdenor.obdenor.base.BaseMvvmActivity
import com.obdenor.obdenor.ext.BottomSheetUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialog<T : ViewBinding> {

    private var _binding: T? = null
    /**
     * Throws if read before show or after dismissal has cleared the backing field.
     */
    val binding: T get() = _binding!!

    fun show(activity: BaseMvvmActivity) {
        val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
        _binding = createBinding(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.show()
        BottomSheetUtils.expand(dialog)
        // Registered after show and expand; subclasses must not use binding once this has run.
        dialog.setOnDismissListener {
            _binding = null
        }
        setupDialog(activity, dialog)
    }

    abstract fun createBinding(inflater: LayoutInflater): T
    abstract fun setupDialog(activity: BaseMvvmActivity, dialog: BottomSheetDialog)
}
