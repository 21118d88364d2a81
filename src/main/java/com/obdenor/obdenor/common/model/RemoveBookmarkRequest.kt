/*
 * Wraps a list of bookmark items; the type does not stop the list from being empty.
 */
package com.obdenor.obdenor.common.model

data class RemoveBookmarkRequest(
    val items: List<BookmarkItem>
)
