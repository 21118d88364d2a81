package backend

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.CalculationParameters
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.Qibla
import com.batoulapps.adhan.data.DateComponents
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Date
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * content/...: answers computed from the request and BackendData. Prayer times come from adhan,
 * Hijri dates from java.time's HijrahDate.
 */
object ContentService {
    private val hijriMonths = listOf("Muharrem", "Safer", "Rebiülevvel", "Rebiülahir", "Cemaziyelevvel", "Cemaziyelahir",
        "Recep", "Şaban", "Ramazan", "Şevval", "Zilkade", "Zilhicce")
    private val gregMonths = listOf("Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül",
        "Ekim", "Kasım", "Aralık")
    private val hm = DateTimeFormatter.ofPattern("HH:mm")

    fun district(id: Int): DistrictRow =
        BackendData.districts.firstOrNull { it.id == id } ?: throw ApiException(404, "District not found", 404)

    fun districtJson(d: DistrictRow, distance: Double = 0.0) = mapOf(
        "id" to d.id, "bolge_id" to d.id, "tur_id" to 3, "lat" to d.lat, "lng" to d.lng,
        "adi_tr" to d.name, "adi_en" to d.nameEn, "ust_adi_tr" to d.parent, "ust_adi_en" to d.parentEn,
        "ulke_id" to d.countryId, "ulke_adi_tr" to d.country, "ulke_adi_en" to d.countryEn,
        "time_zone" to d.timeZone, "distance" to distance
    )

    /** One day's times for a district, in the fields of the app's PrayTime. */
    fun dayTimes(d: DistrictRow, date: LocalDate): Map<String, Any> {
        val coords = Coordinates(d.lat, d.lng)
        val day = DateComponents(date.year, date.monthValue, date.dayOfMonth)
        fun times(fajr: Double, isha: Double, madhab: Madhab) =
            PrayerTimes(coords, day, CalculationParameters(fajr, isha, CalculationMethod.OTHER).also { it.madhab = madhab })
        val main = times(18.0, 17.0, Madhab.SHAFI)
        val morning = times(12.0, 19.0, Madhab.HANAFI)
        val zone = ZoneId.of(d.timeZone)
        fun f(t: Date?, plusMinutes: Long = 0) =
            t?.toInstant()?.plusSeconds(plusMinutes * 60)?.atZone(zone)?.format(hm) ?: "-"
        return mapOf(
            "imsak" to f(main.fajr), "sabah" to f(morning.fajr), "gunes" to f(main.sunrise),
            "israk" to f(main.sunrise, 45), "ogle" to f(main.dhuhr), "ikindi" to f(main.asr),
            "asani" to f(morning.asr), "aksam" to f(main.maghrib), "yatsi" to f(main.isha),
            "isani" to f(morning.isha), "kible" to f(qiblaTime(d, main.sunrise, main.maghrib)),
            "bolge_id" to d.id, "tarih" to date.toString()
        )
    }

    fun yearTimes(d: DistrictRow, year: Int): List<Map<String, Any>> {
        val days = LocalDate.of(year, 1, 1).lengthOfYear()
        return (0 until days).map { dayTimes(d, LocalDate.of(year, 1, 1).plusDays(it.toLong())) }
    }

    /** The minute between sunrise and sunset when the sun stands in the qibla direction, if any. */
    private fun qiblaTime(d: DistrictRow, sunrise: Date?, sunset: Date?): Date? {
        if (sunrise == null || sunset == null) return null
        val qibla = Qibla(Coordinates(d.lat, d.lng)).direction
        var best: Long? = null
        var bestDiff = 1.0
        var t = sunrise.time
        while (t < sunset.time) {
            val diff = abs(((sunAzimuth(d.lat, d.lng, t) - qibla + 540) % 360) - 180)
            if (diff < bestDiff) { bestDiff = diff; best = t }
            t += 60_000
        }
        return best?.let { Date(it) }
    }

    /** Sun azimuth in degrees clockwise from north (low-precision solar position). */
    private fun sunAzimuth(lat: Double, lng: Double, utcMillis: Long): Double {
        val n = utcMillis / 86_400_000.0 + 2440587.5 - 2451545.0
        val g = Math.toRadians((357.528 + 0.9856003 * n) % 360)
        val lambda = Math.toRadians((280.460 + 0.9856474 * n) % 360 + 1.915 * sin(g) + 0.020 * sin(2 * g))
        val eps = Math.toRadians(23.439 - 0.0000004 * n)
        val ra = atan2(cos(eps) * sin(lambda), cos(lambda))
        val dec = asin(sin(eps) * sin(lambda))
        val ha = Math.toRadians((280.46061837 + 360.98564736629 * n) % 360 + lng) - ra
        val phi = Math.toRadians(lat)
        val az = atan2(sin(ha), cos(ha) * sin(phi) - tan(dec) * cos(phi))
        return (Math.toDegrees(az) + 180 + 360) % 360
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        return 6371.0 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    fun nearest(body: JsonObject): Pair<DistrictRow, Double> {
        val lat = body.get("lat")?.takeIf { !it.isJsonNull }?.asDouble
        val lng = body.get("lng")?.takeIf { !it.isJsonNull }?.asDouble
        if (lat == null || lng == null) throw ApiException(400, "lat and lng are required", 400)
        return BackendData.districts.map { it to distanceKm(lat, lng, it.lat, it.lng) }.minBy { it.second }
    }

    fun search(body: JsonObject): List<Map<String, Any>> {
        val q = fold(body.get("search")?.takeIf { !it.isJsonNull }?.asString ?: "")
        if (q.isBlank()) return emptyList()
        return BackendData.districts.filter {
            listOf(it.name, it.nameEn, it.parent, it.parentEn, it.country, it.countryEn).any { n -> fold(n).contains(q.trim()) }
        }.map { districtJson(it) }
    }

    /** Lower case without Turkish letters, so "uskudar" finds "Üsküdar". */
    private fun fold(s: String) = s.lowercase().replace("i̇", "i").replace('ı', 'i')
        .replace('ş', 's').replace('ğ', 'g').replace('ü', 'u').replace('ö', 'o').replace('ç', 'c')

    private fun hijri(date: LocalDate) = HijrahDate.from(date)

    private fun hijriText(h: HijrahDate) =
        "${h.get(ChronoField.DAY_OF_MONTH)} ${hijriMonths[h.get(ChronoField.MONTH_OF_YEAR) - 1]} ${h.get(ChronoField.YEAR)}"

    private fun hijriIso(h: HijrahDate) = "%04d-%02d-%02d".format(
        h.get(ChronoField.YEAR), h.get(ChronoField.MONTH_OF_YEAR), h.get(ChronoField.DAY_OF_MONTH))

    fun gregHijri(year: Int): List<Map<String, Any>> {
        val start = LocalDate.of(year, 1, 1)
        return (0 until start.lengthOfYear()).map {
            val date = start.plusDays(it.toLong())
            val h = hijri(date)
            mapOf(
                "miladi_tarih" to date.toString(),
                "miladi_tarih_yazi" to "${date.dayOfMonth} ${gregMonths[date.monthValue - 1]} ${date.year}",
                "hicri_tarih" to hijriIso(h),
                "hicri_tarih_yazi" to hijriText(h)
            )
        }
    }

    /** [lang] is the asked language's id (BackendData.languages); row ids are unique across languages. */
    fun frontContent(year: Int, lang: Int): List<Map<String, Any>> = daysOf(year).map { date ->
        val (tr, ar) = BackendData.front[date.dayOfYear % BackendData.front.size]
        mapOf("_id" to lang * 10_000_000 + date.year * 1000 + date.dayOfYear, "tarih" to date.toString(), "icerik_tr" to tr, "icerik_ar" to ar, "language" to lang)
    }

    fun backContent(year: Int): List<Map<String, Any>> = daysOf(year).map { date ->
        val (title, body) = BackendData.back[date.dayOfYear % BackendData.back.size]
        mapOf("tarih" to date.toString(), "baslik" to title, "icerik" to body)
    }

    private fun daysOf(year: Int): List<LocalDate> {
        val start = LocalDate.of(year, 1, 1)
        return (0 until start.lengthOfYear()).map { start.plusDays(it.toLong()) }
    }

    fun todayHistory(lang: Int) = BackendData.history.mapIndexed { i, (day, month, event) ->
        mapOf("id" to lang * 1000 + i + 1, "gun" to day, "ay" to month, "olay" to event, "langId" to lang)
    }

    fun knowledgeBase(lang: Int) = BackendData.info.mapIndexed { i, (title, body) ->
        mapOf("id" to lang * 1000 + i + 1, "baslik" to title, "icerik" to body, "langId" to lang)
    }

    /** The holy days falling in the given Gregorian year, found by walking its Hijri dates. */
    private fun holyDates(year: Int): List<Triple<LocalDate, String, Int>> = daysOf(year).mapNotNull { date ->
        val h = hijri(date)
        val key = h.get(ChronoField.MONTH_OF_YEAR) to h.get(ChronoField.DAY_OF_MONTH)
        BackendData.holyDays.firstOrNull { it.first == key }?.let { Triple(date, it.second, it.third) }
    }

    fun holyDays(): Map<String, Any> {
        val items = holyDates(LocalDate.now(ZoneOffset.UTC).year).map { (date, title, length) ->
            val end = date.plusDays(length - 1L)
            mapOf(
                "start" to date.toString(), "title" to title,
                "hijri" to hijriIso(hijri(date)), "hijriText" to hijriText(hijri(date)),
                "end" to if (length > 1) end.toString() else null,
                "hijriEndText" to if (length > 1) hijriText(hijri(end)) else null
            ).filterValues { it != null }
        }
        return mapOf("items" to items)
    }

    fun featuredDays(lang: Int) = holyDates(LocalDate.now(ZoneOffset.UTC).year).map { (date, title, _) ->
        val h = hijri(date)
        mapOf(
            "ay" to h.get(ChronoField.MONTH_OF_YEAR), "gun" to h.get(ChronoField.DAY_OF_MONTH),
            "icerik" to title, "share" to "$title: ${hijriText(h)}",
            "gregDate" to "$date 00:00:00", "hijriDate" to hijriIso(h), "langId" to lang
        )
    }

    fun whatsNew(body: JsonObject): Map<String, Any> {
        val last = body.get("last")?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull() ?: 0
        return mapOf("items" to BackendData.whatsNew.filter { it.first > last }.map { (_, title, desc) ->
            mapOf("title" to title, "desc" to desc)
        })
    }

    fun updateChecker(districtId: Int): Map<String, Any> {
        fun at(s: String) = mapOf("last_modified_at" to s)
        return mapOf(
            "arka_yazi" to at(BackendData.backChanged), "hadis" to at(BackendData.frontChanged),
            "muhim_aciklama" to at(BackendData.infoChanged), "tarihte_bugun" to at(BackendData.historyChanged),
            "tarihte_bugun_hicri" to at(BackendData.hijriEventsChanged), "holy_days" to at(BackendData.holyDaysChanged),
            "vakitler" to BackendData.districts.filter { it.id == districtId }
                .map { mapOf("last_modified_at" to BackendData.timesChanged, "bolge_id" to it.id) }
        )
    }
}
