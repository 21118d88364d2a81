/*
 * Describes an action with required type and title; link and cmd default to null.
 */
package com.obdenor.obdenor.common.model

data class WhatsNewAction(
        val type: String,
        val title: String,
        val link: String? = null,
        val cmd: WhatsNewActionCmd? = null
)
