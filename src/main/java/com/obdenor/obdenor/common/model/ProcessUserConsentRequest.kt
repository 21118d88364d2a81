/*
 * Consent request body carrying only the code to process.
 */
package com.obdenor.obdenor.common.model

data class ProcessUserConsentRequest(val code: String)
