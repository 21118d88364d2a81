/*
 * Carries an untyped purchase payload and an optional failure exception, both null by default.
 */
package com.obdenor.obdenor.iab

data class PurchaseResult(
    val data: Any? = null,
    val fail: Exception? = null,
)
