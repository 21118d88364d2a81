// Stand-in for the databinding mapper a build generates for the app: merges the app's mapper (com.obdenor.obdenor.DataBinderMapperImpl, when built) and its dependencies.
package androidx.databinding

import android.view.View

internal class DataBinderMapperImpl : DataBinderMapper() {
    private val mappers: List<DataBinderMapper> by lazy {
        val found = LinkedHashMap<Class<*>, DataBinderMapper>()
        fun add(m: DataBinderMapper) {
            if (found.containsKey(m.javaClass)) return
            found[m.javaClass] = m
            m.collectDependencies().forEach { add(it) }
        }
        // Loaded by reflection and skipped when absent, leaving no mappers; a generated build
        // references the class directly.
        runCatching { Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance() as DataBinderMapper }
            .getOrNull()?.let { add(it) }
        found.values.toList()
    }

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        mappers.firstNotNullOfOrNull { it.getDataBinder(component, view, layoutId) }

    override fun getLayoutId(tag: String?): Int = mappers.firstOrNull { it.getLayoutId(tag) != 0 }?.getLayoutId(tag) ?: 0

    private companion object {
        const val APP_MAPPER = "com.obdenor.obdenor.DataBinderMapperImpl"
    }
}
