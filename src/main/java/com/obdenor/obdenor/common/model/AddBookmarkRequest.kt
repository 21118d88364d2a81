/*
 * Request body listing the bookmark items, by day and type, to add.
 */
package com.obdenor.obdenor.common.model

data class AddBookmarkRequest(
    val items: List<BookmarkItem>
)
