/*
 * Wraps a list of SingleTime entries in one Serializable object.
 */
package com.obdenor.obdenor.model

import java.io.Serializable

data class SingleTimeList(val times: List<SingleTime>) : Serializable
