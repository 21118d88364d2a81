/*
 * A selectable option with mutable value and selection; subtitle is optional.
 */
package com.obdenor.obdenor.common.model

data class SoundOption(
    val title: String,
    var value: Any? = null,
    var selected: Boolean = false,
    val subtitle: String? = null,
)
