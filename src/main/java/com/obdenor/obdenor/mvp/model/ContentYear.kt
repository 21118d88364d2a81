/*
 * Immutable pairing of a year string with whether it is downloaded.
 */
package com.obdenor.obdenor.mvp.model

data class ContentYear(
        val year: String,
        val isDownloaded: Boolean
)
