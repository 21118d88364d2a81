/*
 * Activity base whose content comes from a view binding built by createBinding rather than a
 * layout id, hence getLayoutRes returns 0. onCreate applies the locale before inflating, then
 * passes saved state and intent to onIntentReceived.
 */
package com.obdenor.obdenor.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BindingActivity<T : ViewBinding> : BaseMvvmActivity() {
    private var _binding: T? = null
    abstract fun createBinding(): T

    open var cache: MutableMap<Any, Any> = mutableMapOf()

    override fun getLayoutRes(): Int {
        return 0
    }

    /**
     * Throws if read before onCreate or after onDestroy.
     */
    val binding: T
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLocale()
        _binding = createBinding()
        setContentView(binding.root)
        onIntentReceived(savedInstanceState, intent)
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
