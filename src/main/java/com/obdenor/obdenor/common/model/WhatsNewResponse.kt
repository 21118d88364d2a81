/*
 * Wraps a non-null list of WhatsNewItem entries as one data object.
 */
package com.obdenor.obdenor.common.model

data class WhatsNewResponse(val items:List<WhatsNewItem>)
