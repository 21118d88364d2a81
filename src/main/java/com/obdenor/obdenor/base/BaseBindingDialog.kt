/*
 * Base dialog fragment for data-binding layouts. onCreateDialog inflates layoutRes, binds the
 * view, lets the subclass wire it in initDialog, and wraps it in an AlertDialog styled with
 * DialogLightStyle.
 */
package com.obdenor.obdenor.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.obdenor.obdenor.R

abstract class BaseBindingDialog<T : ViewDataBinding> : DialogFragment() {

    private var _binding: T? = null

    abstract fun layoutRes(): Int

    abstract fun initDialog(binding: T)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.DialogLightStyle)
        val view = requireActivity().layoutInflater.inflate(layoutRes(), null, false)
        _binding = DataBindingUtil.bind(view)
        builder.setView(view)
        // initDialog runs only when a binding exists, and before create(), so the listeners are
        // attached before the dialog is built.
        _binding?.let {
            initDialog(it)
        }
        return builder.create()
    }

}
