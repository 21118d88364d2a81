/*
 * Wraps the Room DAOs for districts, front and back daily texts, prayer times, history entries,
 * Hijri dates, info and favorites behind one repository. The update methods stamp each item's
 * language field and, for most tables, clear old rows before inserting. The add methods only
 * insert. Suspend methods run their DAO calls inside withIo, while the plain functions run on the
 * caller's thread. getDayContent builds one day's view from every table, using the first stored
 * district for prayer times. Day strings are split on dashes as year, month and day.
 */
package com.obdenor.obdenor.db.room

import com.obdenor.obdenor.common.ext.withIo
import com.obdenor.obdenor.common.model.db.ArkaYazi
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HistoryToday
import com.obdenor.obdenor.common.model.db.Info
import com.obdenor.obdenor.model.DayContent
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.utilities.DateHelper
import com.obdenor.obdenor.utilities.HijriDayResolver

class LocalContent(
    private val districtDao: DistrictDao,
    private val frontContentDao: FrontContentDao,
    private val backContentDao: BackContentDao,
    private val prayTimeDao: PrayTimeDao,
    private val historyTodayDao: HistoryTodayDao,
    private val hijriDao: HijriDao,
    private val infoDao: InfoDao,
    private val favoriteDao: FavoriteDao
) {

    // ── Bulk Insert ──────────────────────────────────────────────────

    suspend fun updateHijri(items: List<Hijri>?, lang: Int) {
        // The early return happens before the delete, so a null or empty list keeps the existing
        // Hijri rows for that language.
        if (items.isNullOrEmpty()) return
        withIo {
            hijriDao.deleteByLang(lang)
            items.forEach { it.langId = lang }
            hijriDao.insertAll(items)
        }
    }

    suspend fun updateHistoryToday(langId: Int, items: List<HistoryToday>) {
        if (items.isEmpty()) return
        withIo {
            // Unlike updateInfo and updateHijri, this clears history rows of every language, not
            // just langId, before inserting.
            historyTodayDao.deleteAll()
            items.forEach { it.langId = langId }
            historyTodayDao.addAll(items)
        }
    }

    suspend fun updateInfo(lang: Int, items: List<Info>?) {
        if (items.isNullOrEmpty()) return
        withIo {
            items.forEach { it.langId = lang }
            infoDao.deleteAllByLang(lang)
            infoDao.addAll(items)
        }
    }

    /**
     * Not suspend and not wrapped in withIo. Only the region of the first item is cleared, so
     * items from other regions in the same list are inserted without their old rows being removed.
     */
    fun updatePrayTimes(items: List<PrayTime>) {
        if (items.isEmpty()) return
        prayTimeDao.deleteByRegion(items.first().bolgeId)
        prayTimeDao.insertAll(items)
    }

    /**
     * Inserts without clearing anything; old years are removed separately through
     * deleteBackContentByYear.
     */
    suspend fun addBackContent(items: List<ArkaYazi>?, lang: Int) {
        if (items.isNullOrEmpty()) return
        withIo {
            items.forEach { it.language = lang }
            backContentDao.insertAll(items)
        }
    }

    suspend fun addFrontContent(items: List<Hadis>?, lang: Int) {
        if (items.isNullOrEmpty()) return
        withIo {
            items.forEach { it.language = lang }
            frontContentDao.insertAll(items)
        }
    }

    // ── Delete ───────────────────────────────────────────────────────

    suspend fun deleteAllFrontContent() = withIo { frontContentDao.deleteAll() }
    suspend fun deleteAllBackContent() = withIo { backContentDao.deleteAll() }
    suspend fun deleteAllInfo() = withIo { infoDao.deleteALl() }
    suspend fun deleteAllHijri() = withIo { hijriDao.deleteAll() }

    /**
     * Deletes by both language and year, the counterpart to the append-only addBackContent.
     */
    suspend fun deleteBackContentByYear(lang: Int, year: Int) = withIo {
        backContentDao.deleteByYear(lang, year)
    }

    suspend fun deleteFrontContentByYear(lang: Int, year: Int) = withIo {
        frontContentDao.deleteByYear(lang, year)
    }

    // ── Queries ──────────────────────────────────────────────────────

    fun getDayContent(lang: Int, day: String): DayContent? {
        // The neighbouring days are needed so a single getByDates query returns yesterday's,
        // today's and tomorrow's prayer times together.
        val previousDay = DateHelper.previousDay(day)
        val nextDay = DateHelper.nextDay(day)
        val district = districtDao.getFirst().firstOrNull()

        val hijri = hijriDao.getForDay(lang, day)
        val hadis = frontContentDao.getForDay(lang, day).firstOrNull()
        val yazi = backContentDao.getForDay(lang, day).firstOrNull()
        // With no stored district, no prayer times are queried, and all three vakit values below
        // end up null.
        val vakit = district?.let { prayTimeDao.getByDates(it.id, previousDay, day, nextDay) } ?: emptyList()

        val todayVakit = vakit.firstOrNull { it.tarih == day }
        val yesterdayVakit = vakit.firstOrNull { it.tarih == previousDay }
        val tomorrowVakit = vakit.firstOrNull { it.tarih == nextDay }

        // The favorite flags are written onto the fetched objects and are looked up by day alone,
        // without language.
        hadis?.favoriete = favoriteDao.countByDay(day) > 0
        yazi?.favoriete = favoriteDao.countBackByDay(day) > 0

        val historyToday = mutableListOf<HistoryToday>()
        try {
            // Index 1 is the month and index 2 is the day of the month. A string with fewer than
            // three parts, or non-numeric parts, throws and is caught below, leaving the list
            // empty.
            val month = day.split("-")[1]
            val dayOfMonth = day.split("-")[2]
            historyToday.addAll(
                historyTodayDao.getByDay(month.toInt(), dayOfMonth.toInt())
            )
        } catch (e: Exception) {
            // malformed day string: no history entries
        }

        // Content exists only when both the front and back texts are found. Prayer times, Hijri
        // data and history may each be missing without making the result null.
        return if (hadis != null && yazi != null)
            DayContent(
                day,
                hadis,
                yazi,
                todayVakit,
                yesterdayVakit,
                tomorrowVakit,
                historyToday,
                hijri?.hijriDate,
                hijri?.let { HijriDayResolver.resolve(HijriDayResolver.specialDays(), it) }?.icerik,
                district?.id
            )
        else
            null
    }

    suspend fun getAllDistricts() = withIo { districtDao.getAll() }

    /**
     * The month prefix gets -% appended, a SQL LIKE pattern that matches every stored day starting
     * with that prefix.
     */
    suspend fun getMonthlyData(lang: Int, month: String) =
        withIo { hijriDao.getByMonth(lang, "$month-%") }

    fun getPrayTime(lang: Int, day: String) = prayTimeDao.getForDay(lang, day)

    fun getFirstDistrict(): District? = districtDao.getFirst().firstOrNull()

    suspend fun countInformation(lang: Int): Int = withIo { infoDao.countByLang(lang) }

    suspend fun getAllInformation(lang: Int): List<Info> = withIo { infoDao.getAll(lang) }

    fun getHijriByDate(lang: Int, hijriDate: String): Hijri? = hijriDao.getByDate(lang, hijriDate)

    fun getHadis(lang: Int, day: String): Hadis? = frontContentDao.getForDay(lang, day).firstOrNull()

    fun getHijriForDay(lang: Int, day: String): Hijri? = hijriDao.getForDay(lang, day)

    suspend fun hasFrontContent(lang: Int, day: String): Boolean =
        withIo { frontContentDao.countForDay(lang, day) > 0 }

    suspend fun hasBackContent(lang: Int, day: String): Boolean =
        withIo { backContentDao.countForDay(lang, day) > 0 }

    /**
     * A whole year counts as present when its second of January has content, so a year loaded
     * without that day reads as absent.
     */
    suspend fun hasFrontContentForYear(lang: Int, year: Int): Boolean =
        hasFrontContent(lang, "$year-01-02")

    suspend fun hasBackContentForYear(lang: Int, year: Int): Boolean =
        hasBackContent(lang, "$year-01-02")

    /**
     * Uses the same first district as getDayContent and returns false when none is stored.
     */
    fun hasPrayTime(day: String): Boolean {
        val district = districtDao.getFirst().firstOrNull() ?: return false
        return prayTimeDao.countForDay(district.id, day) > 0
    }

    suspend fun hasHistoryToday(langId: Int, month: Int, day: Int): Boolean =
        withIo { historyTodayDao.count(month, day) > 0 }

    suspend fun hasHijriDates(lang: Int, day: String): Boolean =
        withIo { hijriDao.countForDay(lang, day) > 0 }
}
