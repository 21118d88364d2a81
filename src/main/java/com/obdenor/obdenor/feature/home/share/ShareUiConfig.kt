/*
 * Groups share layout values; every field except bg defaults to zero or false.
 */
package com.obdenor.obdenor.feature.home.share

data class ShareUiConfig(
    val bg: Int,
    val containerPadTop: Int = 0,
    val containerPadBottom: Int = 0,
    val textPadHorizontal: Int = 0,
    val showCenterLine: Boolean = false,
)
