package com.obdenor.obdenor.utilities

/** The app-wide utilities holder that di/AppModule registers. */
object AppUtils {
    @JvmStatic
    fun get() = this
}
