/*
 * Pairs a required kind string with an optional, nullable data string.
 */
package com.obdenor.obdenor.common.model

data class WhatsNewActionCmd(
        val kind: String,
        val data: String?
)
