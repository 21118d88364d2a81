package com.obdenor.obdenor.common.model

/**
 * One bookmark as the server keeps it: day is yyyy-MM-dd, type a BookmarkContentType value.
 */
data class BookmarkItem(
    val day: String,
    val type: Int
)
