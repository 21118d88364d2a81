package com.obdenor.obdenor.common.ext

import android.content.Context
import com.obdenor.obdenor.utilities.ThemeResolver

/** The back text gets an outline where its card would not stand out: on the dark theme. */
fun shouldShowBackContentStroke(context: Context) = !ThemeResolver.isLightTheme()
