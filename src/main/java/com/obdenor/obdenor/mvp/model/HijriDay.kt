/*
 * Serializable value holding Ints ay and gun with String icerik.
 */
package com.obdenor.obdenor.mvp.model

import java.io.Serializable

data class HijriDay(val ay: Int, val gun: Int, val icerik: String): Serializable
