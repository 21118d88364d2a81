/*
 * Request body with one field, lastSync, kept as a plain string.
 */
package com.obdenor.obdenor.common.model

data class SyncUserDataRequest(
    val lastSync: String
)
