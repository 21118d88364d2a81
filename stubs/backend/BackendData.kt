package backend

/**
 * The replacement backend's small data set: districts in three countries, a few texts, and the
 * dates each part last changed (what content/update-checker reports).
 */
class DistrictRow(
    val id: Int, val name: String, val nameEn: String, val parent: String, val parentEn: String,
    val countryId: Int, val country: String, val countryEn: String,
    val lat: Double, val lng: Double, val timeZone: String
)

object BackendData {
    val districts = listOf(
        DistrictRow(9541, "Fatih", "Fatih", "İstanbul", "Istanbul", 2, "Türkiye", "Turkey", 41.0186, 28.9497, "Europe/Istanbul"),
        DistrictRow(9542, "Üsküdar", "Uskudar", "İstanbul", "Istanbul", 2, "Türkiye", "Turkey", 41.0256, 29.0153, "Europe/Istanbul"),
        DistrictRow(9206, "Çankaya", "Cankaya", "Ankara", "Ankara", 2, "Türkiye", "Turkey", 39.9179, 32.8627, "Europe/Istanbul"),
        DistrictRow(9560, "Konak", "Konak", "İzmir", "Izmir", 2, "Türkiye", "Turkey", 38.4189, 27.1287, "Europe/Istanbul"),
        DistrictRow(9676, "Selçuklu", "Selcuklu", "Konya", "Konya", 2, "Türkiye", "Turkey", 37.9462, 32.4969, "Europe/Istanbul"),
        DistrictRow(10990, "Berlin", "Berlin", "Berlin", "Berlin", 13, "Almanya", "Germany", 52.5200, 13.4050, "Europe/Berlin"),
        DistrictRow(11002, "Köln", "Cologne", "Nordrhein-Westfalen", "North Rhine-Westphalia", 13, "Almanya", "Germany", 50.9375, 6.9603, "Europe/Berlin"),
        DistrictRow(13980, "Amsterdam", "Amsterdam", "Noord-Holland", "North Holland", 33, "Hollanda", "Netherlands", 52.3676, 4.9041, "Europe/Amsterdam"),
        DistrictRow(13985, "Rotterdam", "Rotterdam", "Zuid-Holland", "South Holland", 33, "Hollanda", "Netherlands", 51.9244, 4.4777, "Europe/Amsterdam"),
    )

    /** The language ids, by the code the app sends as Accept-Language; an unknown or missing code gets Turkish (1). */
    val languages = mapOf("tr" to 1, "en" to 2, "nl" to 3, "de" to 4, "ar" to 5, "id" to 6, "ky" to 7, "fa" to 8, "az" to 9,
        "sq" to 10, "kk" to 11, "ka" to 12, "ru" to 13, "uk" to 15, "ms" to 16, "fr" to 17, "uz" to 18, "tg" to 19, "ur" to 20)

    /** Front-page texts: Turkish, Arabic. The day of the year picks one; every language gets these. */
    val front = listOf(
        "Ameller ancak niyetlere göredir." to "إنما الأعمال بالنيات",
        "Kolaylaştırınız, zorlaştırmayınız; müjdeleyiniz, nefret ettirmeyiniz." to "يسروا ولا تعسروا وبشروا ولا تنفروا",
        "Sizin en hayırlınız, Kur'an'ı öğrenen ve öğretendir." to "خيركم من تعلم القرآن وعلمه",
        "Temizlik imanın yarısıdır." to "الطهور شطر الإيمان",
        "Güzel söz sadakadır." to "الكلمة الطيبة صدقة",
    )

    /** Back-page texts: title, body. */
    val back = listOf(
        "Vakit" to "<p>Günün her anı bir emanettir. Vakitleri bilmek, günü düzenlemenin ilk adımıdır.</p>",
        "Komşuluk" to "<p>Komşunun hâlini sormak, küçük bir ikramla gönlünü almak toplumun harcıdır.</p>",
        "Sabır" to "<p>Sabır, beklerken güzel davranabilmektir; acele ile kaybedilen çoktur.</p>",
        "Şükür" to "<p>Elde olanın kıymetini bilmek, eksik olanı dert etmekten daha çok huzur verir.</p>",
    )

    /** History today: day, month, event. */
    val history = listOf(
        Triple(1, 1, "Yeni miladi yılın ilk günü."),
        Triple(18, 3, "1915: Çanakkale Deniz Zaferi kazanıldı."),
        Triple(12, 3, "1921: İstiklal Marşı TBMM'de kabul edildi."),
        Triple(23, 4, "1920: Türkiye Büyük Millet Meclisi açıldı."),
        Triple(29, 5, "1453: İstanbul fethedildi."),
        Triple(20, 7, "1969: İnsan ilk kez Ay'a ayak bastı."),
        Triple(30, 8, "1922: Başkomutanlık Meydan Muharebesi kazanıldı."),
        Triple(29, 10, "1923: Cumhuriyet ilan edildi."),
        Triple(17, 12, "1273: Mevlânâ Celâleddîn-i Rûmî vefat etti (Şeb-i Arûs)."),
    )

    /** Knowledge base: title, body. */
    val info = listOf(
        "İmsak nedir?" to "Oruca başlama vakti; tan yerinin ağarmaya başladığı andır.",
        "Kıble saati nedir?" to "Güneşin tam kıble yönünde bulunduğu andır; o an güneşe dönen kıbleye dönmüş olur.",
        "İşrak vakti" to "Güneşin doğuşundan yaklaşık kırk beş dakika sonra başlayan vakittir.",
        "Hicri takvim" to "Ay yılına dayanan takvimdir; her yıl miladi takvime göre on bir gün kadar erken başlar.",
    )

    /** Holy days by Hijri month and day: title, length in days. */
    val holyDays = listOf(
        Triple(1 to 1, "Hicri Yılbaşı", 1),
        Triple(1 to 10, "Aşure Günü", 1),
        Triple(3 to 11, "Mevlid Kandili", 1),
        Triple(7 to 26, "Miraç Kandili", 1),
        Triple(8 to 14, "Berat Kandili", 1),
        Triple(9 to 1, "Ramazan Başlangıcı", 1),
        Triple(9 to 26, "Kadir Gecesi", 1),
        Triple(10 to 1, "Ramazan Bayramı", 3),
        Triple(12 to 9, "Kurban Bayramı Arefesi", 1),
        Triple(12 to 10, "Kurban Bayramı", 4),
    )

    /** What's new, by app version code: version, title, text. */
    val whatsNew = listOf(
        Triple(230, "Kıble pusulası", "Pusula ekranı yenilendi."),
        Triple(234, "Yer imleri", "Yer imleriniz artık hesabınızla eşitleniyor."),
    )

    /** When each part last changed (UTC, yyyy-MM-dd HH:mm:ss). */
    const val timesChanged = "2026-01-01 00:00:00"
    const val frontChanged = "2026-01-01 00:00:00"
    const val backChanged = "2026-01-01 00:00:00"
    const val infoChanged = "2025-06-01 00:00:00"
    const val historyChanged = "2025-06-01 00:00:00"
    const val hijriEventsChanged = "2025-06-01 00:00:00"
    const val holyDaysChanged = "2025-06-01 00:00:00"
}
