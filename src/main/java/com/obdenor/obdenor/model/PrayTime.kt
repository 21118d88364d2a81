/*
 * Holds one day's prayer times for a region as raw "HH:mm" strings, stored by Room and read from
 * JSON through the Gson names. At construction, tarih is parsed into a calendar, and each time
 * string becomes a GregorianCalendar on that day. Imsak, aksam and yatsi may be shifted a day by
 * PrayTimeUtils checks on the raw strings.
 */
package com.obdenor.obdenor.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.obdenor.obdenor.common.model.SingleTime
import com.obdenor.obdenor.common.model.TimeType
import com.obdenor.obdenor.notification.PrayTimeUtils
import com.obdenor.obdenor.utilities.DateUtils

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import com.google.gson.annotations.SerializedName

@Entity(tableName = "ptimes")
data class PrayTime(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var imsak: String,
    var sabah: String,
    var gunes: String,
    var israk: String,
    var ogle: String,
    var ikindi: String,
    var asani: String,
    var aksam: String,
    var yatsi: String,
    var isani: String,
    var kible: String,

    @SerializedName(value = "bolge_id")
    var bolgeId: Int = 0,
    @SerializedName(value = "tarih")
    var tarih: String,
) {
    /**
     * Read by parse; if the date initializers ran before init, today.get would throw inside
     * parse's try block, and every date would silently be null.
     */
    private val today: Calendar

    // today must be set before the time fields below are parsed
    init {
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.parseDate(tarih)
        today = calendar

    }

    /**
     * Computed once: later changes to the var strings don't update these, while copy() reruns the
     * constructor and recomputes them.
     */
    val imsakDate: GregorianCalendar? = parseImsak()
    val sabahDate: GregorianCalendar? = parse(sabah)
    val gunesDate: GregorianCalendar? = parse(gunes)
    val ogleDate: GregorianCalendar? = parse(ogle)
    val ikindiDate: GregorianCalendar? = parse(ikindi)
    val aksamDate: GregorianCalendar? = parseAksam()
    val yatsiDate: GregorianCalendar? =  parseYatsi()
    val kibleDate: GregorianCalendar? = parse(kible)
    val israkDate: GregorianCalendar? = parse(israk)
    val asaniDate: GregorianCalendar? = parse(asani)
    val isaniDate: GregorianCalendar? = parse(isani)

    /**
     * Returns null when the value has no colon or its first two parts aren't integers; asterisks
     * are removed first, so "05:12*" gives 05:12 on the tarih day.
     */
    private fun parse(value : String): GregorianCalendar? {
        return if (value.contains(":")) {
            try {
                val times = value.replace("*","").split(":")
              GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), times[0].toInt(), times[1].toInt())
            } catch (ignored: Exception) {
                null
            }
        } else {
            null
        }
    }

    private fun parseAksam() : GregorianCalendar? {
        // The calendar is lenient, so January 31 plus one day rolls over to February 1.
        return if (isAksamTomorrow()) parse(aksam)?.apply { set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 1) } else parse(aksam)
    }
    private fun parseImsak() : GregorianCalendar? {
        // Day 1 minus one normalizes to the last day of the previous month.
        return if (isImsakYesterday()) parse(imsak)?.apply { set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) -1) } else parse(imsak)
    }
    private fun parseYatsi() : GregorianCalendar? {
        return if (isYatsiTomorrow()) parse(yatsi)?.apply { set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) + 1) } else parse(yatsi)
    }

    /**
     * Seven entries in this fixed order; israk, asani, isani and kible are left out, and a time
     * that failed to parse gives a null Date.
     */
    fun getAllPrayTimes() : List<Pair<TimeType, Date?>> {
        return listOf(
            Pair(TimeType.Imsak, imsakDate?.time),
            Pair(TimeType.Sabah, sabahDate?.time),
            Pair(TimeType.Gunes, gunesDate?.time),
            Pair(TimeType.Ogle, ogleDate?.time),
            Pair(TimeType.Ikindi, ikindiDate?.time),
            Pair(TimeType.Aksam, aksamDate?.time),
            Pair(TimeType.Yatsi, yatsiDate?.time)
        )
    }

    /**
     * Raw strings in the same order as getAllPrayTimes, still carrying any asterisks.
     */
    fun getAllTimesForNotification() : Array<String> {
        return arrayOf(imsak, sabah, gunes, ogle, ikindi, aksam, yatsi)
    }


    fun isAksamTomorrow(): Boolean = PrayTimeUtils.isIkindiLaterThanAksam(ikindi, aksam)
    fun isImsakYesterday(): Boolean = PrayTimeUtils.isImsakLaterThanSabah(imsak, sabah)
    fun isYatsiTomorrow(): Boolean = PrayTimeUtils.isIkindiLaterThanYatsi(ikindi, yatsi)

    fun toTimeColumns(): List<SingleTime> = PrayTimeUtils.buildSingleTimes(this)

    companion object {
        @JvmStatic
        fun emptyInstance() : PrayTime = PrayTime(id = 0, imsak = "", sabah = "", gunes = "", israk = "", ogle = "", ikindi = "", asani = "",
            aksam = "", yatsi = "", isani = "", kible = "", bolgeId = 0, tarih = "")
    }
}
