package com.obdenor.obdenor.utilities

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's one Gson; dates travel as yyyy-MM-dd HH:mm:ss.
 */
object GsonProvider {
    @get:JvmName("gson")
    val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun provideGson(): Gson = gson
}
