package com.obdenor.obdenor.data

import android.app.Application
import backend.BackendServer
import com.obdenor.obdenor.common.model.SearchDistrictReq
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.common.pref.StringStore
import com.obdenor.obdenor.network.ApiService
import com.obdenor.obdenor.network.apiWrapper
import com.obdenor.obdenor.network.networkModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Content downloads (day page, search years) through the app's network module and the replacement backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // FaziletApplication is not in the build yet
class RemoteContentImplTest {
    private lateinit var server: BackendServer
    private lateinit var remote: RemoteContentImpl

    @Before fun start() {
        server = BackendServer().start()
        System.setProperty("backend.url", server.url)
        AppPreferences.setInstance(AppPreferences().apply { init(RuntimeEnvironment.getApplication(), listOf("1")) })
        val token = object : StringStore {
            override fun read() = ""
            override fun write(value: String) {}
        }
        val koin = startKoin {
            modules(networkModule, module { single<StringStore> { token }; single { RemoteContentImpl(get()) } })
        }.koin
        remote = koin.get()
    }

    @After fun stop() { server.stop(); stopKoin(); System.clearProperty("backend.url") }

    @Test fun prayTimesComeForTheAskedDistrictAndYear() = runBlocking {
        val district = firstDistrictFound()
        val times = remote.getPrayTime(district, 2024).success!!
        assertTrue(times.isNotEmpty())
        assertTrue(times.all { it.bolgeId == district && it.tarih.startsWith("2024-") })
    }

    @Test fun frontContentOfAYearIsDatedInThatYear() = runBlocking {
        val front = remote.getFrontContent(2023).success!!
        assertTrue(front.isNotEmpty())
        assertEquals(emptyList<String>(), front.mapNotNull { it.tarih }.filterNot { it.startsWith("2023-") })
    }

    // any district the backend knows: the first search hit
    private suspend fun firstDistrictFound(): Int {
        val api = GlobalContext.get().get<ApiService>()
        return apiWrapper { api.searchDistrict(SearchDistrictReq(search = "an")) }.success!!.first().id
    }
}
