/*
 * Pairs a non-null syncToken with the bookmark changes in its SyncDelta.
 */
package com.obdenor.obdenor.common.model

data class SyncUserDataResponse(
    val syncToken: String,
    val delta: SyncDelta
)
