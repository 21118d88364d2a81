/*
 * Reports whether the context's current configuration is landscape orientation.
 */
package com.obdenor.obdenor.common.ext

import android.content.Context
import android.content.res.Configuration

fun Context.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
