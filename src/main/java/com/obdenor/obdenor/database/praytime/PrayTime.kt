/*
 * Stores one district's prayer time strings for one day as a Room row and turns them into calendar
 * values on that day. Construction first fixes the day from tarih, then parses each time field
 * once into a GregorianCalendar. Imsak is moved a day back, and aksam and yatsi a day forward,
 * when PrayTimeHelper says so. Callers read these precomputed dates through getAllPrayTimes, or
 * the raw strings through getAllTimesForNotification, both in the same seven-entry order.
 */
package com.obdenor.obdenor.database.praytime

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.obdenor.obdenor.model.SingleTime
import com.obdenor.obdenor.mvp.model.TimeType
import com.obdenor.obdenor.notification.PrayTimeHelper
import com.obdenor.obdenor.utilities.DateUtil
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

@Entity(tableName = "praytime")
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
    @SerializedName("bolge_id")
    @ColumnInfo(name = "bolge_id")
    var bolgeId: Int = 0,
    @SerializedName("tarih")
    var tarih: String
) {

    /**
     * Holds the row's own date so that parsed times land on tarih rather than on the current day;
     * Room does not store it.
     */
    @Ignore
    private val today: Calendar = Calendar.getInstance()

    /**
     * This must run before the date properties below, which are initialized after this block in
     * declaration order and read today's year, month and day.
     */
    init {
        today.time = DateUtil.parseYyyyMMdd(tarih)
    }


    companion object {
        /**
         * Every time string is empty, so parse finds no colon and every date property is null.
         */
        @JvmStatic
        fun emptyInstance(): PrayTime = PrayTime(0, "", "", "", "", "", "", "", "", "", "", "", 0, "")
    }

    /**
     * Builds a calendar on today's date from an "HH:mm" string after dropping any asterisks, so
     * "05:30*" gives 5:30 on tarih. Text without a colon, or parts that are not integers, yield
     * null.
     */
    private fun parse(time: String): GregorianCalendar? {
        time.let {
            if (it.contains(":")) {
                try {
                    val (hour, min) = it
                        .replace("*", "")
                        .split(":")
                    return GregorianCalendar(
                        today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH),
                        today.get(Calendar.DAY_OF_MONTH),
                        hour.toInt(), min.toInt()
                    )
                } catch (e: Exception) {
                }
            }
        }
        return null
    }

    private fun parseAksam(): GregorianCalendar? {
        val cal = parse(aksam)
        // The calendar is lenient by default, so adding a day past the end of the month rolls
        // over: day 31 plus one becomes the 1st of the next month.
        if (isAksamTomorrow() && cal != null) {
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1)
        }
        return cal
    }


    private fun parseImsak(): GregorianCalendar? {
        val cal = parse(imsak)
        // This is the same shift in the other direction: day 1 minus one becomes the last day of
        // the previous month.
        if (isImsakYesterday() && cal != null) {
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1)
        }
        return cal
    }

    private fun parseYatsi(): GregorianCalendar? {
        val cal = parse(yatsi)
        if (isYatsiTomorrow() && cal != null) {
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + 1)
        }
        return cal
    }


    /**
     * These are computed once at construction from the current strings; later changes to the var
     * fields do not update them.
     */
    @Ignore
    val imsakDate = parseImsak()
    @Ignore
    val sabahDate: GregorianCalendar? = parse(sabah)
    @Ignore
    val gunesDate: GregorianCalendar? = parse(gunes)
    @Ignore
    val ogleDate: GregorianCalendar? = parse(ogle)
    @Ignore
    val ikindiDate: GregorianCalendar? = parse(ikindi)
    @Ignore
    val aksamDate = parseAksam()
    @Ignore
    val yatsiDate = parseYatsi()
    @Ignore
    val kibleDate: GregorianCalendar? = parse(kible)
    @Ignore
    val israkDate: GregorianCalendar? = parse(israk)
    @Ignore
    val asaniDate: GregorianCalendar? = parse(asani)
    @Ignore
    val isaniDate: GregorianCalendar? = parse(isani)

    /**
     * Returns seven pairs in fixed order without israk, asani, isani and kible; a time that failed
     * to parse pairs with a null Date.
     */
    fun getAllPrayTimes(): List<Pair<TimeType, Date?>> = listOf(
        TimeType.Imsak to imsakDate?.time,
        TimeType.Sabah to sabahDate?.time,
        TimeType.Gunes to gunesDate?.time,
        TimeType.Ogle to ogleDate?.time,
        TimeType.Ikindi to ikindiDate?.time,
        TimeType.Aksam to aksamDate?.time,
        TimeType.Yatsi to yatsiDate?.time
    )

    /**
     * The strings come in the same order as getAllPrayTimes, so index i refers to the same time in
     * both.
     */
    fun getAllTimesForNotification(): Array<String> = arrayOf(imsak, sabah, gunes, ogle, ikindi, aksam, yatsi)

    @Ignore
    fun isAksamTomorrow() = PrayTimeHelper.isAksamTomorrow(ikindi, aksam)

    @Ignore
    fun isImsakYesterday() = PrayTimeHelper.isImsakYesterday(imsak, sabah)

    @Ignore
    fun isYatsiTomorrow() = PrayTimeHelper.isYatsiTomorrow(ikindi, yatsi)

    fun toTimeColumns(): List<SingleTime> = PrayTimeHelper.generateTimeColumns(this)


}
