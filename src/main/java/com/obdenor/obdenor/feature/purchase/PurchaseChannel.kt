/*
 * Names three purchase channels: PURCHASE, TRY and ACTIVATION_CODE.
 */
package com.obdenor.obdenor.feature.purchase

enum class PurchaseChannel {
    PURCHASE,
    TRY,
    ACTIVATION_CODE
}
