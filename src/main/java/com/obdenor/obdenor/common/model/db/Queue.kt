/*
 * Serializable entry pairing an actionType string with a string payload under an id.
 */
package com.obdenor.obdenor.common.model.db

import java.io.Serializable

data class Queue(
    val id: Long,
    val actionType: String,
    val payload: String
) : Serializable
