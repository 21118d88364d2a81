// Stand-in for the databinding runtime's DataBinderMapper, DataBindingComponent and BindingBuildInfo.
package androidx.databinding

import android.view.View

/**
 * Lacks the library's View-array getDataBinder and convertBrIdToString.
 */
abstract class DataBinderMapper {
    abstract fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?

    abstract fun getLayoutId(tag: String?): Int

    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}

interface DataBindingComponent

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class BindingBuildInfo
