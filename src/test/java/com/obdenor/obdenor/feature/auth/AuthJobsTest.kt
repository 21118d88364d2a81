/*
 * Drives the sign-in, registration, password-reset, session-end, token-refresh and phone-login
 * flows against the backend replacement. The test fills fields, clicks buttons, then checks the
 * next started activity, the navigation destination or the dialog texts. Accounts are made
 * straight through ApiService.register, so no setup runs through the screens; welcome then opens
 * OuterActivity and goes through its start button to the chosen form. Each click is followed by
 * idle, so the network call and its main-thread callback finish before anything is asserted.
 */
package com.obdenor.obdenor.feature.auth

import android.app.Activity
import android.view.View
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.feature.main.MainActivity
import com.obdenor.obdenor.feature.welcome.OuterActivity
import com.obdenor.obdenor.network.ApiService
import kotlinx.coroutines.runBlocking
import com.obdenor.obdenor.feature.profile.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.obdenor.obdenor.feature.purchase.dialogTexts
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Fills the fields by id, then clicks [button]. */
fun Activity.submit(button: Int, vararg fields: Pair<Int, String>) {
    // Every field is filled before the click, so the click handler reads all the values at once;
    // an id that is not on screen fails at setText.
    fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
    findViewById<View>(button).performClick()
}

/**
 * Reads the current destination of the navigation graph hosted in navigationHost; the cast fails
 * if that container holds any other fragment.
 */
fun destination(activity: FragmentActivity): Int? =
    (activity.supportFragmentManager.findFragmentById(R.id.navigationHost) as NavHostFragment)
        .navController.currentDestination?.id

class AuthJobsTest : AppTest() {
    /**
     * Registers directly at the backend and reports only whether the HTTP response was successful.
     */
    private fun register(email: String, password: String = "secret1", phone: String = "") = runBlocking {
        koin<ApiService>().register(LoginRequest(email = email, phoneNumber = phone, password = password))
    }.isSuccessful

    /** The welcome screen's start button, then sign in or register. */
    private fun welcome(choice: Int): OuterActivity = launch(OuterActivity::class.java).get().also {
        // idle after each click lets the navigation finish before the next view is looked up by
        // id.
        it.findViewById<View>(R.id.btnStart).performClick(); idle()
        it.findViewById<View>(choice).performClick(); idle()
    }

    @Test
    fun logInWithEmail() {
        register("ali@example.com")
        val outer = welcome(R.id.btnSignIn)
        assertEquals(outer.getString(R.string.email), outer.findViewById<EditText>(R.id.etEmail).hint.toString())
        assertTrue(outer.findViewById<EditText>(R.id.etPassword).transformationMethod is PasswordTransformationMethod)
        assertNotNull(outer.findViewById<ImageView>(R.id.ivBack).drawable)
        outer.submit(R.id.btnLoginEmail, R.id.etEmail to "ali@example.com", R.id.etPassword to "secret1")
        idle()
        // A successful email login starts MainActivity and stores the session data.
        assertEquals(MainActivity::class.java.name, shadowOf(outer).nextStartedActivity?.component?.className)
        assertTrue(koin<AuthDataSource>().hasSavedAuthData())
    }

    @Test
    fun registerOpensThePurchaseScreen() {
        val outer = welcome(R.id.btnRegister)
        // The first-name field stays hidden on this form, so only the email and the two passwords
        // are filled.
        assertFalse(outer.findViewById<View>(R.id.etFirstname).isShown)
        assertEquals(outer.getString(R.string.password_again), outer.findViewById<EditText>(R.id.etPassword2).hint.toString())
        outer.submit(R.id.btnRegister, R.id.etEmail to "veli@example.com", R.id.etPassword to "secret1",
            R.id.etPassword2 to "secret1")
        idle()
        assertEquals(R.id.purchaseFragment, destination(outer))
        assertTrue(koin<AuthDataSource>().hasSavedAuthData())
        // Registering the same email again is refused, which shows that the form's registration
        // reached the backend.
        assertTrue(!register("veli@example.com"))
    }

    @Test
    fun resetAForgottenPasswordByEmail() {
        register("ayse@example.com", "old-pass1")
        val outer = welcome(R.id.btnSignIn)
        assertTrue(outer.window.decorView.tap(outer.getString(R.string.forgot_password))); idle()
        assertEquals(outer.getString(R.string.email), outer.findViewById<EditText>(R.id.etEmail).hint.toString())
        outer.submit(R.id.btnSend, R.id.etEmail to "ayse@example.com"); idle()
        assertEquals(R.id.resetPasswordFragment, destination(outer))
        // The reset code is read by reflection from the server's pending resets map, where each
        // value pairs a number with the code; single() requires exactly one pending reset.
        @Suppress("UNCHECKED_CAST")
        val code = (server.users.javaClass.getDeclaredField("resets").apply { isAccessible = true }
            .get(server.users) as Map<String, Pair<Long, String>>).values.single().second
        // Mismatched passwords come first: the form shows the mismatch dialog and stays on the
        // reset screen, and only the matching pair that follows returns to login.
        outer.submit(R.id.btnSend, R.id.etCode to code, R.id.etPassword to "new-pass1", R.id.etPassword2 to "new-pass2")
        idle()
        assertTrue(dialogTexts().contains(outer.getString(R.string.passwords_mismatch)))
        outer.submit(R.id.btnSend, R.id.etCode to code, R.id.etPassword to "new-pass1", R.id.etPassword2 to "new-pass1")
        idle()
        assertEquals(R.id.loginFragment, destination(outer))
        // A login at the API with the new password confirms that the reset took effect on the
        // server.
        assertTrue(runBlocking { koin<ApiService>().login(LoginRequest(email = "ayse@example.com", password = "new-pass1")) }.isSuccessful)
    }

    @Test
    fun anEndedSessionAsksToStartAgain() {
        val token = signIn()
        // The token is logged out at the server while the app still holds it, so the account
        // screen meets a refused session and shows the dialog whose OK leads to MainActivity.
        server.users.logout(token)
        val screen = launch(com.obdenor.obdenor.feature.profile.AccountActivity::class.java).get()
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.tap(screen.getString(R.string.ok)))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun refreshReplacesTheStoredTokenWhichIsKeptEncrypted() {
        val old = signIn()
        val auth = koin<AuthDataSource>()
        assertTrue(runBlocking { auth.refreshSession() }.isSuccess)
        assertNotEquals(old, auth.getToken())
        // The preference holds a different value from the token the data source hands out, which
        // the test takes as the token being stored encrypted.
        assertNotEquals(auth.getToken(), prefs.accessToken)
        // After the refresh the server rejects the old token and accepts the new one.
        assertEquals(null, server.users.userFor("Bearer $old"))
        assertNotEquals(null, server.users.userFor("Bearer ${auth.getToken()}"))
    }

    @Test
    fun phoneLoginAddsTheCountryCodeAndRejectsShortNumbers() {
        // The stored number starts with a prefix the typed numbers lack, so the login succeeds
        // only if the app adds it.
        register("", phone = "905551112233")
        val outer = welcome(R.id.btnSignIn)
        outer.submit(R.id.btnLoginEmail, R.id.etPhone to "555", R.id.etPassword to "secret1")
        idle()
        assertTrue(dialogTexts().contains(outer.getString(R.string.invalid_phone)))
        // Only the phone field is set again; the password field keeps the text from the first
        // submit.
        outer.submit(R.id.btnLoginEmail, R.id.etPhone to "5551112233")
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(outer).nextStartedActivity?.component?.className)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndSavesNothing() {
        register("hasan@example.com")
        val outer = welcome(R.id.btnSignIn)
        outer.submit(R.id.btnLoginEmail, R.id.etEmail to "hasan@example.com", R.id.etPassword to "secret2")
        idle()
        // The dialog shows the server's own message text, not a local string resource.
        assertTrue(dialogTexts().contains("E-posta, telefon veya şifre hatalı"))
        assertFalse(koin<AuthDataSource>().hasSavedAuthData())
    }
}
