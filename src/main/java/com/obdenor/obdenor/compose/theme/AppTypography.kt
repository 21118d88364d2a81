package com.obdenor.obdenor.compose.theme

import androidx.compose.material.Typography

/** The text styles of the Compose screens: Material's defaults. */
object AppTypography {
    private val typography = Typography()

    fun getTypography() = typography
}
