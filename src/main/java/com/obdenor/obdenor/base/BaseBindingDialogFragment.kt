/*
 * Builds a dialog from a data-binding layout: onCreateDialog inflates the subclass's layout, binds
 * it, puts the view into an AlertDialog themed with DialogLightStyle, and passes the binding to
 * bindDialog before the dialog is created.
 */
package com.obdenor.obdenor.base

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.obdenor.obdenor.R

abstract class BaseBindingDialogFragment<T : ViewDataBinding> : DialogFragment() {
    private var binding: T? = null

    abstract fun getLayoutResId(): Int

    abstract fun bindDialog(binding: T)

    var cache: MutableMap<Any, Any> = mutableMapOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.DialogLightStyle)
        val view = requireActivity().layoutInflater.inflate(getLayoutResId(), null, false)
        binding = DataBindingUtil.bind<T>(view)
        builder.setView(view)
        // bindDialog runs only when a binding was obtained; otherwise the dialog still shows the
        // unbound view.
        binding?.let {
            bindDialog(it)
        }
        return builder.create()
    }
}
