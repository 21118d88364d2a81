/*
 * Three states for an empty-list message: hidden, no items, or no search match.
 */
package com.obdenor.obdenor.feature.search

enum class EmptyMessageType {
    HIDDEN,
    EMPTY,
    NO_SEARCH_RESULT
}
