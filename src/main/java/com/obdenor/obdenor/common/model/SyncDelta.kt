/*
 * Groups sync changes; bookmarks are its only delta.
 */
package com.obdenor.obdenor.common.model

data class SyncDelta(
    val bookmarks: BookmarkDelta
)
