/*
 * Pairs a year label with whether that year's content was downloaded.
 */
package com.obdenor.obdenor.common.model

data class ContentYear(val year: String, val isDownloaded: Boolean)
