/*
 * Selectable sound entry; value is untyped and nullable, and selected starts false.
 */
package com.obdenor.obdenor.mvp.model

data class SoundOption(
    val title: String,
    var value: Any? = null,
    var selected: Boolean = false,
    val subtitle: String? = null
)
