/*
 * Room entity for the district table, also Serializable so it can be passed whole. time_zone and
 * distance are marked @Ignore, so they are not stored. distance feeds both the two-decimal text
 * and the sort order.
 */
package com.obdenor.obdenor.mvp.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.text.DecimalFormat

@Entity(tableName = "district")
data class District(
        @PrimaryKey(autoGenerate = false)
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
        @Ignore
        var time_zone: String? = null,
        @Ignore
        var distance: Double = 0.0
) : Comparable<District>, Serializable {

    val distanceFormat: String
        get() = DecimalFormat("####0.00").format(distance)

    val listName: String
        get() {
            // Appends the parent name after a dash only when it is present, so adi_tr "A" with
            // ust_adi_tr "B" gives "A - B".
            val value = if (ust_adi_tr.isNullOrEmpty()) "" else " - $ust_adi_tr"
            return this.adi_tr + value
        }

    override fun toString(): String {
        return adi_tr
    }

    override fun compareTo(o: District): Int = when {
        // A zero distance on either side makes the pair compare equal, so districts without a
        // distance tie with everything.
        o.distance == 0.0 || distance == 0.0 -> 0
        distance < o.distance -> -1
        o.distance < distance -> 1
        else -> 0
    }
}
