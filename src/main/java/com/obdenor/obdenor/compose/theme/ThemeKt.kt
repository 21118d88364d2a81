@file:JvmName("ThemeKt")

package com.obdenor.obdenor.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * The three palettes are built once from AppColors when this file is first loaded.
 */
private val defaultColors = lightColors(
    primary = AppColors.getPrimary(),
    primaryVariant = AppColors.getPrimaryVariant(),
    secondary = AppColors.getOnPrimary(),
    background = AppColors.getWhite(),
    surface = AppColors.getBackground(),
    onPrimary = AppColors.getOnBackground(),
    onSecondary = AppColors.getOnBackground(),
)

/**
 * darkColors marks the palette as not light, which Material components check.
 */
private val darkColors = darkColors(
    primary = AppColors.getSurface(),
    primaryVariant = AppColors.getError(),
    secondary = AppColors.getOnSurface(),
    background = AppColors.getTextDark(),
    surface = AppColors.getSecondary(),
    onPrimary = AppColors.getTextMuted(),
    onSecondary = AppColors.getTextMuted(),
)

/**
 * altColors is built with lightColors, so components treat it as a light theme.
 */
private val altColors = lightColors(
    primary = AppColors.getDivider(),
    primaryVariant = AppColors.getHint(),
    secondary = AppColors.getOnSecondary(),
    background = AppColors.getOnSurfaceInverse(),
    surface = AppColors.getHighlight(),
    onPrimary = AppColors.getOnBackground(),
    onSecondary = AppColors.getOnBackground(),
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
