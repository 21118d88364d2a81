package com.obdenor.obdenor.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BindingActivity : BaseMvvmActivity() {
    private var binding: ViewBinding? = null
    abstract fun createBinding(): ViewBinding

    open var cache: MutableMap<Any, Any> = mutableMapOf()

    override fun getLayoutRes(): Int {
        return 0
    }

    /**
     * Throws before onCreate and after onDestroy.
     */
    fun getBinding(): ViewBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLocale()
        binding = createBinding()
        setContentView(binding!!.root)
        // Runs after setContentView, so it may use getBinding().
        onIntentReceived(savedInstanceState, intent)
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
