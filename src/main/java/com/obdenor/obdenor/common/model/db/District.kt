/*
 * Holds a district's names, coordinates and a distance, with display text derived from those
 * fields and an ordering by distance for sorting.
 */
package com.obdenor.obdenor.common.model.db

import java.io.Serializable
import java.text.DecimalFormat

data class District(
    var id: Int = 0,
    var bolge_id: Int = 0,
    var tur_id: Int = 0,
    var lng: Double = 0.0,
    var adi_en: String? = null,
    var lat: Double = 0.0,
    var ulke_id: Int = 0,
    var adi_tr: String = "",
    var ulke_adi_tr: String? = null,
    var ulke_adi_en: String? = null,
    var ust_adi_tr: String? = null,
    var ust_adi_en: String? = null,
    var isDefault: Boolean = false,
    var time_zone: String? = null,
    var distance: Double = 0.0
) : Comparable<District>, Serializable {

    val distanceFormat: String
        get() {
            // Keeps at least one integer digit and exactly two decimals: 3.14159 becomes "3.14"
            // and 0.5 becomes "0.50".
            val df = DecimalFormat("####0.00")
            return df.format(distance)
        }

    val listName: String
        get() {
            // With adi_tr "A" and ust_adi_tr "B" this gives "A - B"; a null or empty ust_adi_tr
            // leaves just "A".
            val ustAdi = if (ust_adi_tr.isNullOrEmpty()) "" else " - $ust_adi_tr"
            return adi_tr + ustAdi
        }

    override fun toString(): String {
        return adi_tr
    }

    // A zero distance on either side makes the two compare as equal.
    override fun compareTo(other: District): Int {
        return when {
            other.distance == 0.0 -> 0
            this.distance == 0.0 -> 0
            this.distance < other.distance -> -1
            this.distance > other.distance -> 1
            else -> 0
        }
    }
}
