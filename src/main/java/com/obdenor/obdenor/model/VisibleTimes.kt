/*
 * Bundles a list of SingleTime entries with an Int yesterdaySeparatorIndex.
 */
package com.obdenor.obdenor.model

data class VisibleTimes(
    val times: List<SingleTime>,
    val yesterdaySeparatorIndex: Int
)
