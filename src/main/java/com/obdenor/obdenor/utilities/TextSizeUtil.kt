/*
 * Keeps the selectable font sizes and their name string resources in parallel lists, and reads the
 * stored default size from preferences.
 */
package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.pref.AppPreferences

object TextSizeUtil {

    fun defaultTextSize(): Float =
        AppPreferences.get.fontSize.toFloat()

    val fontSizes: List<Int> =
        listOf(14, 15, 16, 17, 19, 21, 23)

    val fontSizeNames: List<Int> =
        listOf(
            R.string.fontsize_xxsmall,
            R.string.fontsize_xsmall,
            R.string.fontsize_small,
            R.string.fontsize_normal,
            R.string.fontsize_large,
            R.string.fontsize_xlarge,
            R.string.fontsize_xxlarge
        )

    /**
     * Unknown sizes map to index 3, the 17 entry named fontsize_normal; 19 maps to 4.
     */
    fun getFontSizeIndex(fontSize: Int): Int =
        if (fontSizes.indexOf(fontSize) == -1) 3 else fontSizes.indexOf(fontSize)
}
