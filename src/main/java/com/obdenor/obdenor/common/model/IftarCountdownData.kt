/*
 * Groups a Long countdown, an optional Long past value and a boolean flag.
 */
package com.obdenor.obdenor.common.model

data class IftarCountdownData(
    val countDownTime: Long,
    val pastTime: Long?,
    val isIftar: Boolean
)
