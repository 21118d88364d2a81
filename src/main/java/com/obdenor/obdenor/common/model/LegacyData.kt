/*
 * Pairs a Long token id with its hash string; both fields are required.
 */
package com.obdenor.obdenor.common.model

data class LegacyData(
    val tokenId: Long,
    val tokenHash: String
)
