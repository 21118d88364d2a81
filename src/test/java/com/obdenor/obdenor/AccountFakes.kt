package com.obdenor.obdenor

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.obdenor.obdenor.common.pref.AppPreferences
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf

/** An interface whose calls go to [answer] (by method name; the last argument of a suspend call is its continuation). */
inline fun <reified T : Any> fake(noinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a ->
        when (m.name) {
            "toString" -> "fake"; "hashCode" -> 0; "equals" -> false
            else -> answer(m.name, a ?: emptyArray()) ?: when (m.returnType) {
                java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L; else -> null
            }
        }
    } as T

fun initPrefs(): AppPreferences = AppPreferences().also {
    it.init(RuntimeEnvironment.getApplication(), listOf("1"))
    AppPreferences.get = it
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** An instance made without its constructor, for collaborators a test never reaches. */
inline fun <reified T : Any> blank(): T {
    val f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
    val unsafe = f.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}
