/*
 * Serializable holder letting a time list travel as one object.
 */
package com.obdenor.obdenor.common.model

import java.io.Serializable

data class SingleTimeList(val times: List<SingleTime>):Serializable
