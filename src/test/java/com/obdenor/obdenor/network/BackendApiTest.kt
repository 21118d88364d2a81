package com.obdenor.obdenor.network

import android.app.Application
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.obdenor.obdenor.common.model.AddBookmarkRequest
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.BookmarkItem
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.common.model.RedeemRequest
import com.obdenor.obdenor.common.model.RemoveBookmarkRequest
import com.obdenor.obdenor.common.model.SearchDistrictReq
import com.obdenor.obdenor.common.model.ShouldPurchaseReq
import com.obdenor.obdenor.common.model.SyncUserDataRequest
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.common.pref.StringStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's Koin network module against the replacement backend started in this JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // FaziletApplication is not in the build yet
class BackendApiTest {
    private lateinit var server: BackendServer
    private lateinit var api: ApiService
    private val token = object : StringStore {
        var value = ""
        override fun read() = value
        override fun write(value: String) { this.value = value }
    }

    @Before fun start() {
        server = BackendServer().start()
        System.setProperty("backend.url", server.url)
        AppPreferences.setInstance(AppPreferences().apply { init(RuntimeEnvironment.getApplication(), listOf("1")) })
        api = startKoin { modules(networkModule, module { single<StringStore> { token } }) }.koin.get()
    }

    @After fun stop() { server.stop(); stopKoin(); System.clearProperty("backend.url") }

    private fun signIn(email: String) = runBlocking {
        apiWrapper { api.register(LoginRequest(email = email, password = "secret1")) }
        val wrong = apiWrapper { api.login(LoginRequest(email = email, password = "wrong12")) }
        assertTrue(wrong.error is BaseError.Business)
        val login = apiWrapper { api.login(LoginRequest(email = email, password = "secret1")) }.success!!
        assertNull(login.subscription)
        token.write(login.token)
    }

    @Test fun loginAfterRegisterCarriesTheToken() = runBlocking {
        signIn("ali@example.com")
        val profile = apiWrapper { api.getProfile() }.success!!
        assertEquals("ali@example.com", profile.user.detail?.email)
        assertEquals(0, profile.subscriptions?.size)
    }

    @Test fun timesForADistrict() = runBlocking {
        val times = apiWrapper { api.getPrayTimes(2026, 9541) }.success!!
        assertEquals(365, times.size)
        val day = times.first { it.tarih == "2026-06-21" }
        assertEquals(9541, day.bolgeId)
        val order = listOf(day.imsak, day.gunes, day.ogle, day.ikindi, day.aksam, day.yatsi)
        assertEquals(order.sorted(), order)
        val near = apiWrapper { api.getPrayTimesByLocation(SearchDistrictReq(lat = 52.52, lng = 13.40)) }.success!!
        assertEquals("Berlin", near.district.adi_tr)
        assertEquals(near.district.bolge_id, near.prayTimeList.first().bolgeId)
    }

    @Test fun bookmarksAddRemoveAndSync() = runBlocking {
        signIn("zeynep@example.com")
        apiWrapper { api.addBookmark(AddBookmarkRequest(listOf(BookmarkItem("2026-03-01", 1), BookmarkItem("2026-03-02", 2)))) }
        val first = apiWrapper { api.syncUserData(SyncUserDataRequest("")) }.success!!
        assertEquals(listOf("202603011", "202603022"), first.delta.bookmarks.add.single().items)
        apiWrapper { api.removeBookmark(RemoveBookmarkRequest(listOf(BookmarkItem("2026-03-01", 1)))) }
        val next = apiWrapper { api.syncUserData(SyncUserDataRequest(first.syncToken)) }.success!!
        assertEquals(listOf("202603011"), next.delta.bookmarks.remove.single().items)
        assertTrue(next.delta.bookmarks.add.isEmpty())
    }

    @Test fun unauthorizedBecomesAuthorizationError() = runBlocking {
        token.write("stale-token")
        assertEquals(BaseError.Authorization, apiWrapper { api.getProfile() }.error)
    }

    @Test fun licenceSideRefuses() = runBlocking {
        signIn("veli@example.com")
        val redeem = apiWrapper { api.redeemSubscription(RedeemRequest("ABCDEF12")) }
        assertEquals(403, (redeem.error as BaseError.Business).statusCode)
        assertNull(apiWrapper { api.shouldPurchase(ShouldPurchaseReq()) }.success!!.subscription)
        assertTrue(apiWrapper { api.getSubscriptions() }.success!!.subscriptions.isEmpty())
    }
}
