package com.obdenor.obdenor

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.obdenor.obdenor.common.pref.AppPreferences
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.WildcardType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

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

/** An instance made without its constructor, for collaborators a test never reaches. */
inline fun <reified T : Any> blank(): T {
    val f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
    val unsafe = f.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}

/** A backend answering each call by name with the JSON body of a 200 (or a 400 when absent); calls are recorded. */
class FakeBackend(private val answers: Map<String, String>) {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    fun <T : Any> api(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
        val args = a ?: emptyArray()
        calls += m.name to args.dropLast(1)
        val json = answers[m.name] ?: return@newProxyInstance Response.error<Any>(400, "{}".toResponseBody())
        // suspend fun f(..): Response<B> ends in Continuation<? super Response<B>>
        val cont = m.genericParameterTypes.last() as ParameterizedType
        val response = (cont.actualTypeArguments[0] as WildcardType).lowerBounds[0] as ParameterizedType
        Response.success(Gson().fromJson<Any>(json, response.actualTypeArguments[0]))
    })
}

fun initPrefs(): AppPreferences = AppPreferences().also {
    it.init(RuntimeEnvironment.getApplication(), listOf("1"))
    AppPreferences.get = it
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
