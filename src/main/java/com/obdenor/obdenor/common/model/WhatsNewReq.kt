/*
 * Carries a single required, non-null string named last, compared by value.
 */
package com.obdenor.obdenor.common.model

data class WhatsNewReq(val last:String)
