package com.obdenor.obdenor

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import backend.BackendServer
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.common.pref.AppPreferences
import com.obdenor.obdenor.db.room.FaziletDatabase
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.location.LocationControllerFactory
import com.obdenor.obdenor.network.ApiService
import kotlinx.coroutines.runBlocking
import location.LocationController2
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Tests that run the program from its start: the backend replacement is up, and the app pointed at it, before
 * Robolectric creates the Application from the manifest.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = BackendServer().start()
            System.setProperty("backend.url", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = server.stop()
    }

    /**
     * Robolectric keeps statics from test to test: the Room singleton is emptied, FileProvider's roots dropped and the
     * shared location controller left without a context, as in a fresh process.
     */
    @After
    fun stopApp() {
        stopKoin()
        LocationController2::class.java.getDeclaredField("appContext").apply { isAccessible = true }
            .set(LocationControllerFactory.getController(), null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Thread { FaziletDatabase.getDatabase(RuntimeEnvironment.getApplication())!!.clearAllTables() }.apply { start(); join() }
    }

    inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    val prefs: AppPreferences get() = AppPreferences.get

    /**
     * A member registered at the backend replacement whose subscription runs and was checked just now: the state a
     * test may begin in, behind the licence check (the replacement's licence side refuses every subscription).
     */
    fun signIn(email: String = "member${System.nanoTime()}@example.com", password: String = "secret1"): String {
        val login = runBlocking { koin<ApiService>().register(LoginRequest(email = email, password = password)) }
            .body()!!.data!!
        koin<AuthDataSource>().saveAuthDataNew(login.token, "2099-12-31 00:00:00", login.user, null)
        prefs.lastSubscriptionsFetchTime = System.currentTimeMillis()
        return login.token
    }

    /** Runs the main looper (and the background work it waits on) for [rounds] slices of 100 ms. */
    fun idle(rounds: Int = 20) = repeat(rounds) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    /** The texts the screen shows. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
