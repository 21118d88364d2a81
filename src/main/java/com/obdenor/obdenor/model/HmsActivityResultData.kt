/*
 * Bundles the request, result and return codes of an activity result with optional billing data.
 */
package com.obdenor.obdenor.model

import com.obdenor.obdenor.billing.BillingBase

data class HmsActivityResultData(val reqCode: Int, val resultCode: Int, val returnCode: Int, val info: BillingBase? = null)
