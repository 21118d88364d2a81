/*
 * Helpers for Compose screens: a width modifier that narrows content on landscape tablets, and a
 * short alias for reading string resources inside composables.
 */
package com.obdenor.obdenor.compose.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.obdenor.obdenor.common.ext.isLandscape
import com.obdenor.obdenor.common.model.CommonConstant

// Uses 60% of the width on tablets in landscape, the full width otherwise.
fun Modifier.fillMaxWithTabletCompat(): Modifier {
    // `composed` is needed because reading LocalContext.current requires a composition, which a
    // plain Modifier extension does not have; the orientation check reruns for each composition
    // using it.
    return composed {
        val modifier = if (CommonConstant.isTablet && LocalContext.current.isLandscape()) {
            fillMaxWidth(0.6F)
        } else {
            fillMaxWidth()
        }
        modifier
    }
}

/**
 * Thin wrapper over stringResource, so it can only be called from composable code.
 */
@Composable
fun str(@StringRes id: Int): String {
    return stringResource(id)
}
