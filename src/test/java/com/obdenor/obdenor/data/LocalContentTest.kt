package com.obdenor.obdenor.data

import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.feature.location.list.LocationRepositoryImpl
import com.obdenor.obdenor.feature.location.list.LocationViewModel
import com.obdenor.obdenor.feature.welcome.DownloadAll
import com.obdenor.obdenor.utilities.DateUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The content the day page reads: fetched from the backend replacement by RemoteContentImpl, kept in Room. */
class LocalContentTest : AppTest() {

    @Test fun aDayIsReadBackAfterTheDownloadOfTheChosenDistrict() {
        val local = koin<LocalContent>()
        val today = DateUtils.todayString()
        assertNull(local.getDayContent(prefs.langId, today))

        val district = chooseDistrict("Ankara")
        runBlocking { koin<DownloadAll>().downloadAll() }

        val day = local.getDayContent(prefs.langId, today)!!
        assertEquals(today, day.frontContent.tarih)
        assertEquals(district, day.districtId)
        assertNotNull(day.prayTimeToday)
        assertNotNull(day.hijriDate)
    }
}

/** The district found first for [query] becomes the chosen one, as the district search screen adds it. */
fun AppTest.chooseDistrict(query: String): Int {
    val found = runBlocking { koin<LocationRepositoryImpl>().searchDistrict(query) }.success!!.first()
    koin<LocationViewModel>().addDistrict(found)
    idle()
    return found.id
}
