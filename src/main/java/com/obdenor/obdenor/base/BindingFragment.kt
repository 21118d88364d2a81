/*
 * Fragment base whose view is the root of a binding made by createBinding; the binding exists only
 * between onCreateView and onDestroyView.
 */
package com.obdenor.obdenor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<T : ViewBinding> : BaseMvvmFragment() {
    private var _binding: T? = null
    abstract fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): T

    open var cache: MutableMap<Any, Any> = mutableMapOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Throws outside that window, for example in a callback arriving after onDestroyView;
     * getBindingOrNull returns null there instead.
     */
    val binding: T
        get() = _binding!!

    protected fun getBindingOrNull() = _binding
}
