// Stand-in for the databinding runtime's DataBindingUtil: inflates or binds a layout through the app's binder mappers.
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object DataBindingUtil {
    private val mapper: DataBinderMapper = DataBinderMapperImpl()

    @JvmStatic
    var defaultComponent: DataBindingComponent? = null

    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T? =
        inflate(inflater, layoutId, parent, attachToParent, defaultComponent)

    @JvmStatic
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: DataBindingComponent?,
    ): T? {
        val view = inflater.inflate(layoutId, parent, attachToParent)
        // Binds only the last child added; the library binds every child a merge layout adds.
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else view
        return bind(component, root, layoutId)
    }

    /** The binding of a view inflated from a binding layout (its root has a "layout/..." tag), or null. */
    @JvmStatic
    fun <T : ViewDataBinding> bind(view: View): T? = bind(view, defaultComponent)

    @JvmStatic
    fun <T : ViewDataBinding> bind(view: View, component: DataBindingComponent?): T? {
        @Suppress("UNCHECKED_CAST")
        ViewDataBinding.getBinding(view)?.let { return it as T }
        // No tag or an unknown layout gives null; the library throws IllegalArgumentException.
        val tag = view.tag as? String ?: return null
        val layoutId = mapper.getLayoutId(tag)
        if (layoutId == 0) return null
        return bind(component, view, layoutId)
    }

    @JvmStatic
    fun <T : ViewDataBinding> bind(component: DataBindingComponent?, view: View, layoutId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return (ViewDataBinding.getBinding(view) ?: mapper.getDataBinder(component, view, layoutId)) as T?
    }
}
