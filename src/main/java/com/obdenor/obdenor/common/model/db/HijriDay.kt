/*
 * Serializable day entry keyed by ay and gun, whose gregDate, hijriDate and langId are mutable and
 * nullable.
 */
package com.obdenor.obdenor.common.model.db

import java.io.Serializable
import java.util.Date

data class HijriDay(
    val ay: Int,

    val gun: Int,
    val icerik: String,
    val share: String?,

    var gregDate: Date?,
    var hijriDate: String?,
    var langId: Int?
): Serializable
