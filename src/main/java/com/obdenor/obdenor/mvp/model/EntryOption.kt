/*
 * Selectable list entry with a title, optional subtitle, mutable selected flag and untyped
 * payload.
 */
package com.obdenor.obdenor.mvp.model

data class EntryOption(
    val title: String,
    var extra: Any? = null,
    var selected: Boolean = false,
    val subtitle: String? = null
)
