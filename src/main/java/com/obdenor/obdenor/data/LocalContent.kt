/*
 * Serves as the local store for daily content: it reports whether a language's data for a day is
 * stored, replaces or appends downloaded lists, and builds a day's screen data. Database work goes
 * through the DAOs. Hijri events are held in HijriDayProvider and holy days in HolyDaysCache,
 * keyed by the app's current language. Suspend methods run their DAO calls inside
 * withIoDispatcher, while the plain functions run on the caller's thread. Saving hijri events, and
 * saving non-null holy days, also records a last-update time through HomeDataSource.
 */
package com.obdenor.obdenor.data

import com.obdenor.obdenor.common.ext.withIoDispatcher
import com.obdenor.obdenor.common.model.HolyDaysResponse
import com.obdenor.obdenor.common.model.db.ArkaYazi
import com.obdenor.obdenor.common.model.db.District
import com.obdenor.obdenor.common.model.db.Hadis
import com.obdenor.obdenor.common.model.db.Hijri
import com.obdenor.obdenor.common.model.db.HijriDay
import com.obdenor.obdenor.common.model.db.HistoryToday
import com.obdenor.obdenor.common.model.db.Info
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.common.pref.HolyDaysCache
import com.obdenor.obdenor.feature.home.HomeDataSource
import com.obdenor.obdenor.model.DayContent
import com.obdenor.obdenor.model.PrayTime
import com.obdenor.obdenor.utilities.DateUtils
import com.obdenor.obdenor.utilities.HijriDayProvider
import app.dao.BackgroundArticleDao
import app.dao.BookmarkDao
import app.dao.DistrictDao
import app.dao.HadisDao
import app.dao.HijriDao
import app.dao.HistoryTodayDao
import app.dao.InfoDao
import app.dao.PrayTimeDao

class LocalContent(
    private val districtDao: DistrictDao,
    private val frontContentDao: HadisDao,
    private val backContentDao: BackgroundArticleDao,
    private val prayTimeDao: PrayTimeDao,
    private val historyTodayDao: HistoryTodayDao,
    private val hijriDao: HijriDao,
    private val infoDao: InfoDao,
    private val favoriteDao: BookmarkDao,
    private val hijriEventsContent: HijriDayProvider,
    private val checkUpdatePref: HomeDataSource,
    private val prefJson: HolyDaysCache
) {

    // === Bütünlük Kontrolleri (Coroutine) ===

    suspend fun hasBackContent(lang: Int, day: String): Boolean = withIoDispatcher {
        // A count above zero means at least one row for that language and date, so a partly stored
        // day still counts as present.
        backContentDao.countByLanguageAndDate(lang, day) > 0
    }

    suspend fun hasFrontContent(lang: Int, day: String): Boolean = withIoDispatcher {
        frontContentDao.countByLanguageAndDay(lang, day) > 0
    }

    suspend fun hasHijriDates(lang: Int, day: String): Boolean = withIoDispatcher {
        hijriDao.countByLanguageAndDay(lang, day) > 0
    }

    /**
     * Not a database check: it reports the in-memory state of HijriDayProvider.
     */
    fun hasHijriEvents(): Boolean = hijriEventsContent.isLoaded()

    suspend fun hasHistoryToday(langId: Int, month: Int, day: Int): Boolean = withIoDispatcher {
        historyTodayDao.countByDayMonthLang(langId, month, day) > 0
    }

    // Varsayılan bölge yoksa false döner
    fun hasPrayTime(day: String): Boolean {
        // The selected district is the first row of getDefaults(); pray times are stored per
        // district, so none can be found without one.
        val defaultDistrict = getSelectedDistrict() ?: return false
        return prayTimeDao.countByLangAndDate(defaultDistrict.id, day) > 0
    }

    // === Toplu Silme (Coroutine) ===

    suspend fun deleteAllBackContent(): Unit = withIoDispatcher { backContentDao.deleteAll() }
    suspend fun deleteAllFrontContent(): Unit = withIoDispatcher { frontContentDao.deleteAll() }
    suspend fun deleteAllHijri(): Unit = withIoDispatcher { hijriDao.deleteAll() }
    suspend fun deleteAllInfo(): Unit = withIoDispatcher { infoDao.deleteAll() }

    suspend fun deleteBackContentByYear(lang: Int, year: Int): Unit =
        withIoDispatcher { backContentDao.deleteByLanguageAndDatePrefix(lang, year) }

    suspend fun deleteFrontContentByYear(lang: Int, year: Int): Unit =
        withIoDispatcher { frontContentDao.deleteByLanguageAndDayPrefix(lang, year) }

    /**
     * Only one date, the second of January, is checked: for year 2024 this asks about
     * "2024-01-02", so a year lacking that day reports false even if other days are stored.
     */
    suspend fun hasBackContentInYear(lang: Int, year: Int): Boolean =
        hasBackContent(lang, "$year-01-02")

    suspend fun hasFrontContentInYear(lang: Int, year: Int): Boolean =
        hasFrontContent(lang, "$year-01-02")

    // === Toplu Ekleme/Güncelleme (Coroutine) ===

    fun saveHolyDays(response: HolyDaysResponse?) {
        // A null response is still passed to the cache under the current language, but the
        // last-update time is set only for a non-null response.
        prefJson.saveHolyDays(response, currentLangId())
        if (response != null) checkUpdatePref.setHolyDaysLastUpdate()
    }

    fun saveHijriEvents(langId: Int, items: List<HijriDay>) {
        // The update time is set even when items is empty.
        hijriEventsContent.fillDays(langId, items)
        checkUpdatePref.setHijriDayLastUpdate()
    }

    suspend fun updateHijri(items: List<Hijri>?, lang: Int) {
        // Null or empty input returns early, so the rows already stored for lang stay. Otherwise
        // that language's rows are deleted and replaced, and each item's langId is overwritten so
        // the new rows are keyed by lang.
        if (items.isNullOrEmpty()) return
        withIoDispatcher {
            val dao = hijriDao
            dao.deleteByLanguage(lang)
            items.forEach { it.langId = lang }
            dao.insertAll(items)
        }
    }

    suspend fun updateHistoryToday(lang: Int, items: List<HistoryToday>) {
        if (items.isEmpty()) return
        withIoDispatcher {
            val dao = historyTodayDao
            // deleteAll clears history rows of every language, not only lang, so after this call
            // only the given language's history is stored.
            dao.deleteAll()
            items.forEach { it.langId = lang }
            dao.insertAll(items)
        }
    }

    suspend fun updateInfo(lang: Int, items: List<Info>?) {
        if (items.isNullOrEmpty()) return
        withIoDispatcher {
            // Unlike history, only rows of this language are deleted before the insert.
            items.forEach { it.langId = lang }
            val dao = infoDao
            dao.deleteByLang(lang)
            dao.insertAll(items)
        }
    }

    /**
     * Not a suspend function, so the delete and insert run on the caller's thread. The district
     * for the delete is read from the first item only, so the list should hold one district's
     * rows.
     */
    fun updatePrayTimes(items: List<PrayTime>) {
        if (items.isEmpty()) return
        val dao = prayTimeDao
        dao.deleteByLang(items.first().bolgeId)
        dao.insertAll(items)
    }

    /**
     * Appends without deleting first; the language field of every item is set to lang before
     * insert.
     */
    suspend fun addBackContent(items: List<ArkaYazi>?, lang: Int) {
        if (items.isNullOrEmpty()) return
        withIoDispatcher {
            items.forEach { it.language = lang }
            backContentDao.insertAll(items)
        }
    }

    suspend fun addFrontContent(items: List<Hadis>?, lang: Int) {
        if (items.isNullOrEmpty()) return
        withIoDispatcher {
            items.forEach { it.language = lang }
            frontContentDao.insertAll(items)
        }
    }

    // === Sorgular (Coroutine) ===

    suspend fun countInformation(lang: Int): Int =
        withIoDispatcher { infoDao.countByLang(lang) }

    suspend fun getAllDistricts(): List<District> =
        withIoDispatcher { districtDao.getAll() }

    suspend fun getAllInformation(lang: Int): List<Info> =
        withIoDispatcher { infoDao.findByLang(lang) }

    // === Sorgular (senkron) ===

    fun getSelectedDistrict(): District? = districtDao.getDefaults().firstOrNull()

    /**
     * Returns null when either the hadis or the back article for the day is missing, but only
     * after all other queries have run. Pray times are loaded for the previous, current and next
     * day in one query and then split by date.
     */
    fun getDayContent(lang: Int, day: String): DayContent? {
        val prevDay = DateUtils.previousDay(day)
        val nextDay = DateUtils.nextDay(day)

        val hijriDateModel = hijriDao.getHijriByLanguageAndDay(lang, day)

        // Hadis ve Arka Yazı'yı getir
        val hadis = frontContentDao.getByLanguageAndDay(lang, day).firstOrNull()
        val backContent = backContentDao.getByLanguageAndDate(lang, day).firstOrNull()

        val district = districtDao.getDefaults().firstOrNull()
        val prayTimes = if (district != null)
            prayTimeDao.findByLangAndDates(district.id, prevDay, day, nextDay)
        else emptyList()

        // Favourite flags are looked up by day only, with no language filter.
        hadis?.isFavoriete = favoriteDao.countFrontByDay(day) > 0
        backContent?.isFavoriete = favoriteDao.countBackByDay(day) > 0

        val historyList = ArrayList<HistoryToday>()
        try {
            // The day is expected as year-month-day: "2024-03-15" gives month 3 and day 15. Input
            // that cannot be split or parsed leaves the history list empty instead of failing.
            val tokens = day.split("-")
            historyList.addAll(
                historyTodayDao.findByDayMonthLang(lang, tokens[1].toInt(), tokens[2].toInt())
            )
        } catch (_: Exception) { }

        if (hadis == null || backContent == null) return null

        return DayContent(
            day = day,
            frontContent = hadis,
            backContent = backContent,
            prayTimeToday = prayTimes.find { it.tarih == day },
            prayTimeYesterday = prayTimes.find { it.tarih == prevDay },
            prayTimeTomorrow = prayTimes.find { it.tarih == nextDay },
            historyToday = historyList,
            hijriDate = hijriDateModel?.hijriDate,
            todayEvent = hijriDateModel?.let { hijriEventsContent.getHijriDay(it)?.icerik },
            districtId = district?.id
        )
    }

    fun getHadis(lang: Int, day: String): Hadis? =
        frontContentDao.getByLanguageAndDay(lang, day).firstOrNull()

    fun getHijriByDate(lang: Int, hijriDate: String): Hijri? =
        hijriDao.getHijriByLanguageAndDayAlt(lang, hijriDate)

    fun getHijri(lang: Int, day: String): Hijri? =
        hijriDao.getHijriByLanguageAndDay(lang, day)

    fun getHolyDays(): HolyDaysResponse? = prefJson.getHolyDays(currentLangId())

    /**
     * For month "2024-03" the pattern is "2024-03-%", which matches every day of that month.
     */
    suspend fun getMonthlyData(lang: Int, month: String): List<Hijri> =
        withIoDispatcher { hijriDao.getListByLanguageAndDay(lang, "$month-%") }

    fun getPrayTime(lang: Int, day: String): PrayTime? =
        prayTimeDao.findByLangAndDate(lang, day)

    /**
     * Holy days are stored and read under this preference value, not a language passed by the
     * caller.
     */
    private fun currentLangId(): Int = AppPreferences.get.langId
}
