/*
 * Holds one entry's nullable title and desc; icon and action default to null.
 */
package com.obdenor.obdenor.common.model

data class WhatsNewItem(
        val title: String?,
        val desc: String?,
        val icon: String? = null,
        val action: WhatsNewAction? = null
)
