package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.common.pref.AppPreferences

/** The text size chosen in the settings, in sp. */
object FontSizeOptions {
    fun getFontSize(): Float = AppPreferences.get.fontSize?.toFloatOrNull() ?: 17f
}
