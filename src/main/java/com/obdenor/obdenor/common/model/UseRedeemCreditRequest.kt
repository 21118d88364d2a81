/*
 * Identifies a redeem credit by uuid, and isIndividual defaults to true.
 */
package com.obdenor.obdenor.common.model

data class UseRedeemCreditRequest(
    val uuid: String,
    val isIndividual: Boolean = true
)
