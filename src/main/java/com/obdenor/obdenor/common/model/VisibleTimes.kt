/*
 * Wraps a non-null list of SingleTime entries in one value-compared object.
 */
package com.obdenor.obdenor.common.model

data class VisibleTimes (val times:List<SingleTime>)
