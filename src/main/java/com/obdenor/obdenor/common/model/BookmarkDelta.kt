package com.obdenor.obdenor.common.model

data class BookmarkDelta(
    val add: List<BookmarkChange>,
    val remove: List<BookmarkChange>
)

/**
 * items are keys of yyyyMMdd followed by a content type digit; listId 0 is the default list.
 */
data class BookmarkChange(
    val listId: Int,
    val items: List<String>
)
