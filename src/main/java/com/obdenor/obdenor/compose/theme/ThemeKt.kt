/*
 * Builds three Material color sets from AppColors values and wraps content in a MaterialTheme that
 * picks one set by a theme code string. Typography and shapes come from AppTypography and
 * AppShapes. The color sets are top-level vals, so they are built once, when this file's class is
 * first loaded.
 */
@file:JvmName("ThemeKt")

package com.obdenor.obdenor.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Every role reads its color from AppColors.INSTANCE, so the set holds whatever AppColors returns
 * at that first load.
 */
private val defaultColors = lightColors(
    primary = Color(AppColors.INSTANCE.getPrimary()),
    primaryVariant = Color(AppColors.INSTANCE.getPrimaryVariant()),
    secondary = Color(AppColors.INSTANCE.getOnPrimary()),
    background = Color(AppColors.INSTANCE.getWhite()),
    surface = Color(AppColors.INSTANCE.getBackground()),
    onPrimary = Color(AppColors.INSTANCE.getOnBackground()),
    onSecondary = Color(AppColors.INSTANCE.getOnBackground()),
)

private val darkColors = darkColors(
    primary = Color(AppColors.INSTANCE.getSurface()),
    primaryVariant = Color(AppColors.INSTANCE.getError()),
    secondary = Color(AppColors.INSTANCE.getOnSurface()),
    background = Color(AppColors.INSTANCE.getTextDark()),
    surface = Color(AppColors.INSTANCE.getSecondary()),
    onPrimary = Color(AppColors.INSTANCE.getTextMuted()),
    onSecondary = Color(AppColors.INSTANCE.getTextMuted()),
)

private val altColors = lightColors(
    primary = Color(AppColors.INSTANCE.getDivider()),
    primaryVariant = Color(AppColors.INSTANCE.getHint()),
    secondary = Color(AppColors.INSTANCE.getOnSecondary()),
    background = Color(AppColors.INSTANCE.getOnSurfaceInverse()),
    surface = Color(AppColors.INSTANCE.getHighlight()),
    onPrimary = Color(AppColors.INSTANCE.getOnBackground()),
    onSecondary = Color(AppColors.INSTANCE.getOnBackground()),
)

@Composable
fun AppTheme(theme: String = "1", content: @Composable() () -> Unit) {
    MaterialTheme(
        colors = if (theme == "0") darkColors else if (theme == "3") altColors else defaultColors,
        typography = AppTypography.getTypography(),
        shapes = AppShapes.getShapes(),
        content = content,
    )
}
