package com.obdenor.obdenor.utilities

import com.google.gson.Gson
import java.util.Date
import java.util.Locale

/** The locale the app's configuration runs in. */
val currentLocale: Locale
    get() = Locale.getDefault()

/** The "yyyy-MM-dd" day key the prayer times are stored under. */
fun Date.dateToShortString(): String = DateUtils.formatDate(this)

/** The app's one Gson (the widget JSON pref, API errors). */
object GsonProvider {
    @get:JvmName("gson")
    val gson: Gson = Gson()

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun provideGson(): Gson = gson
}
