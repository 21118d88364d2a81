/*
 * Four integers describing one slide's text, image, background and text colour.
 */
package com.obdenor.obdenor.common.model

data class SlideData(
    val textRes: Int,
    val imgRes: Int,
    val bgShape: Int,
    val textColor: Int,
)
