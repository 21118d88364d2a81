/*
 * Tests the checks that run when MainActivity or OuterActivity starts: update prompts from remote
 * config, the root warning, view links for navigation, redeeming and sign-in, migration of old
 * backend users, and per-update migrations. Remote config is read from a temporary properties file
 * named by the "remote.config" system property, which is cleared after each test. backendCalls
 * records the requests made while its block runs, so tests can check which endpoints were reached.
 */
package com.obdenor.obdenor.feature.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.feature.gift.GiftActivity
import com.obdenor.obdenor.feature.home.MainFragment
import com.obdenor.obdenor.feature.purchase.backendCalls
import com.obdenor.obdenor.feature.purchase.dialogTexts
import com.obdenor.obdenor.feature.welcome.OuterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.network.ApiService
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDialog
import com.obdenor.obdenor.feature.welcome.findViewWithText
import java.io.File

class StartChecksTest : AppTest() {
    /**
     * Builds an ACTION_VIEW intent for a link.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    /** The config server announces version 99999 under [key]; a start fetches it, the next start acts on it. */
    private fun latest(key: String) {
        // Writes a one-line properties file with key=99999 and points the system property at it.
        System.setProperty("remote.config", File.createTempFile("remote-config", ".properties").apply { writeText("$key=99999") }.path)
        // This first launch only fetches; clearing its started activities leaves the next launch's
        // checks to see only their own.
        shadowOf(launch(MainActivity::class.java).get()).clearNextStartedActivities()
    }

    /**
     * Clearing the property lets later tests use the shipped config.
     */
    @After fun shippedConfig() { System.clearProperty("remote.config") }

    @Test fun forcedUpdateBlocksTheAccessCheck() {
        latest("android_last_force_version")
        val main = launch(MainActivity::class.java).get()
        assertEquals(main.getString(R.string.text_force_update), dialogTexts().first())
        // No activity starts while the forced-update dialog blocks the start.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test fun declinedOptionalUpdateIsRememberedForThisVersionAndTheStartGoesOn() {
        latest("android_last_optional_version")
        val main = launch(MainActivity::class.java).get()
        assertEquals(main.getString(R.string.text_optional_update), dialogTexts().first())
        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithText(main.getString(R.string.txt_later))!!.performClick()
        idle()
        // The declined prompt stores 234 as the last version shown.
        assertEquals(234L, prefs.lastOptionalUpdateShowVersion)
        // With no session the start goes on to onboarding.
        assertEquals(OuterActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    @Test fun rootWarningShowsOnce() {
        val tags = Build.TAGS
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "release-keys,test-keys")
        // Build.TAGS is put back in finally, so a failing check cannot leave other tests with
        // test-keys.
        try { rootWarning() } finally { ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags) }
    }

    private fun rootWarning() {
        val outer = launch(OuterActivity::class.java).get()
        assertEquals(outer.getString(R.string.root_msg), dialogTexts().first())
        ShadowDialog.getLatestDialog().dismiss()
        launch(OuterActivity::class.java)
        // After the first warning is dismissed, a second launch shows no dialog.
        assertTrue(dialogTexts().isEmpty())
    }

    @Test fun navigationLinkOpensItsScreen() {
        val controller = launch(MainActivity::class.java)
        val main = controller.get()
        // The launch's own started activities are cleared so the link's result is the next one.
        shadowOf(main).clearNextStartedActivities()
        // newIntent delivers the link to the running activity rather than a new launch.
        controller.newIntent(link("faziletapp://navto/gift"))
        assertEquals(GiftActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        controller.newIntent(link("faziletapp://date?d=2024-05-01"))
        // The date link's d parameter is kept in MainActivity.dateParam.
        assertEquals("2024-05-01", MainActivity.dateParam)
    }

    @Test fun redeemLinkAsksTheLicenceServerAndStopsOnItsRefusal() {
        // The same code is tried through the custom scheme and through an https link.
        for (uri in listOf("faziletapp://r/ab12cd34ef56", "https://app-host.example/r/ab12cd34ef56")) {
            lateinit var main: MainActivity
            // lateinit because main is assigned inside the recorded block.
            val calls = backendCalls { main = launch(MainActivity::class.java, link(uri)).get() }
            assertTrue(uri, calls.contains("POST /subscription/redeem"))
            assertTrue(dialogTexts().first().contains("kod"))
            // After the refusal no screen is started.
            assertNull(shadowOf(main).nextStartedActivity)
        }
    }

    @Test fun oldBackendUserIsMigratedFirstAndARefusalStopsTheStart() {
        // A stored accessTokenId marks the user as one from the old backend.
        prefs.accessTokenId = 7
        lateinit var main: MainActivity
        val calls = backendCalls { main = launch(MainActivity::class.java).get() }
        assertTrue(calls.contains("POST /migration/migrate-me"))
        assertEquals(listOf(main.getString(R.string.unexpected_error), main.getString(R.string.ok)), dialogTexts())
        assertNull(shadowOf(main).nextStartedActivity)
        // The id is still copied to accessTokenId2 after the refusal.
        assertEquals(7L, prefs.accessTokenId2)
    }

    @Test fun signInLinkSavesTheSessionAndOpensHome() {
        // Registering against the backend gives a token the server accepts.
        val token = runBlocking { koin<ApiService>().register(LoginRequest(email = "link@example.com", password = "secret1")) }
            .body()!!.data!!.token
        prefs.lastSubscriptionsFetchTime = System.currentTimeMillis() // behind the licence check, as signIn() leaves it
        val main = launch(MainActivity::class.java, link("faziletapp://login?jwt=$token")).get()
        assertEquals(token, koin<AuthDataSource>().getToken())
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is MainFragment)
    }

    @Test fun signInLinkWithATokenTheServerRefusesLeavesNoSession() {
        prefs.lastSubscriptionsFetchTime = System.currentTimeMillis()
        val main = launch(MainActivity::class.java, link("faziletapp://login?jwt=unknown-token")).get()
        assertFalse(koin<AuthDataSource>().hasSavedAuthData())
        // A refused token leaves no saved session, and home is not opened.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) !is MainFragment)
    }

    @Test fun migrationsOfAnUpdateRunOnceAfterSignIn() {
        signIn()
        // A stored version code of 200 makes this start count as an update.
        prefs.appVersionCode = 200
        val calls = backendCalls { launch(MainActivity::class.java) }
        assertTrue(calls.containsAll(listOf("GET /user/refresh-token", "GET /content/featured-days")))
        // A second launch does not refresh the token, so the migrations ran once.
        assertTrue("GET /user/refresh-token" !in backendCalls { launch(MainActivity::class.java) })
    }
}
