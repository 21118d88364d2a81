// Stand-in for the databinding runtime's ViewDataBinding: holds the root, maps views to binding slots, runs pending bindings.
package androidx.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap

/**
 * localFieldCount is not used, so no observable field is watched; the library keeps a weak
 * listener per local field and calls onFieldChange when one changes.
 */
abstract class ViewDataBinding protected constructor(
    bindingComponent: Any?,
    private val rootView: View,
    localFieldCount: Int,
) : ViewBinding {
    protected val mBindingComponent: DataBindingComponent? = bindingComponent as? DataBindingComponent
    private var rebindPosted = false

    override fun getRoot(): View = rootView

    abstract fun setVariable(variableId: Int, value: Any?): Boolean

    abstract fun hasPendingBindings(): Boolean

    abstract fun invalidateAll()

    protected abstract fun executeBindings()

    protected abstract fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean

    fun executePendingBindings() {
        rebindPosted = false
        if (hasPendingBindings()) executeBindings()
    }

    /** Runs the pending bindings on the root's next frame. */
    protected fun requestRebind() {
        if (rebindPosted) return
        rebindPosted = true
        rootView.post { if (rebindPosted) executePendingBindings() }
    }

    protected fun setRootTag(view: View) {
        synchronized(bindings) { bindings[view] = this }
    }

    class IncludedLayouts(bindingCount: Int) {
        val layouts = arrayOfNulls<Array<String>>(bindingCount)
        val indexes = arrayOfNulls<IntArray>(bindingCount)
        val layoutIds = arrayOfNulls<IntArray>(bindingCount)
    }

    companion object {
        private val bindings = WeakHashMap<View, ViewDataBinding>()

        @JvmStatic
        fun getBinding(view: View): ViewDataBinding? = synchronized(bindings) { bindings[view] }

        @JvmStatic
        fun <T : ViewDataBinding> inflateInternal(
            inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, bindingComponent: Any?,
        ): T = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent as? DataBindingComponent)!!

        @JvmStatic
        fun bind(bindingComponent: Any?, view: View, layoutId: Int): ViewDataBinding? =
            DataBindingUtil.bind(bindingComponent as? DataBindingComponent, view, layoutId)

        /**
         * Slot of each view: the number ending its "layout/..._N" or "binding_N" tag (tags are then cleared
         * by the binding), else the slot its id has in viewsWithIds.
         */
        @JvmStatic
        fun mapBindings(
            bindingComponent: DataBindingComponent?, root: View, numBindings: Int,
            includes: IncludedLayouts?, viewsWithIds: SparseIntArray?,
        ): Array<Any?> {
            // The includes argument is ignored, so an included layout's slot holds its root view
            // or stays empty, where the library fills it with that layout's own binding.
            val slots = arrayOfNulls<Any>(numBindings)
            fun visit(view: View) {
                val tag = view.tag as? String
                val tagged = when {
                    tag == null -> -1
                    tag.startsWith("layout/") || tag.startsWith("binding_") -> tag.substringAfterLast('_').toIntOrNull() ?: -1
                    else -> -1
                }
                val index = if (tagged >= 0) tagged else if (view.id != View.NO_ID) viewsWithIds?.get(view.id, -1) ?: -1 else -1
                if (index in 0 until numBindings && slots[index] == null) slots[index] = view
                if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
            }
            visit(root)
            if (slots.isNotEmpty() && slots[0] == null) slots[0] = root
            return slots
        }
    }
}
