/*
 * Drives the account screens the way a member would and then checks the outcome on the backend
 * that AppTest runs in-process. Each test signs in with a per-instance email and launches an
 * activity under Robolectric. It taps views by their text or fills fields by id, and calls idle()
 * so the posted work and network replies finish before the asserts run. Results are read back in
 * three ways: from the activity's started intents, from the latest dialog, and by reflecting into
 * the backend's private user records. The file also declares View.tap, a text-based click helper
 * that the other feature tests can use.
 */
package com.obdenor.obdenor.feature.profile

import android.content.Intent
import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.LoginRequest
import com.obdenor.obdenor.feature.auth.AuthDataSource
import com.obdenor.obdenor.feature.auth.submit
import com.obdenor.obdenor.network.ApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The clickable view holding [text] under this one, when it is shown with a size. */
fun View.tap(text: String): Boolean = when {
    // On a text match, the code walks up the parent chain from the TextView to the nearest view
    // with a click listener. That view is clicked only if it is shown and has a non-zero width and
    // height. A matching label inside a hidden or unmeasured row therefore gives false, not a
    // click.
    this is TextView && text == this.text.toString() -> generateSequence(this as View) { it.parent as? View }
        .firstOrNull { it.hasOnClickListeners() }?.takeIf { it.isShown && it.width > 0 && it.height > 0 }?.performClick() ?: false
    // Searches children depth-first. `any` stops at the first child whose subtree made a click, so
    // when two rows share a label only the first in layout order is tapped.
    this is ViewGroup -> (0 until childCount).any { getChildAt(it).tap(text) }
    else -> false
}

/**
 * Shares the AppTest setup, including signIn, launch, idle, koin and server. backendUser() and
 * field() reach into private backend state that the app's API does not expose.
 */
class ProfileJobsTest : AppTest() {
    /**
     * nanoTime makes each test instance's address differ, so backendUser()'s `single` finds
     * exactly one user with it.
     */
    private val email = "member${System.nanoTime()}@example.com"

    /**
     * Logs in directly through the API, bypassing the UI. It reports whether the response was a
     * success, which lets tests check which password the backend currently accepts.
     */
    private fun login(password: String) =
        runBlocking { koin<ApiService>().login(LoginRequest(email = email, password = password)) }.isSuccessful

    /**
     * Reads the private `users` map of server.users by reflection and picks the one record with
     * this email. `single` throws if there are none or more than one, so a missing or duplicated
     * account fails the test here.
     */
    private fun backendUser(): Any = server.users.javaClass.getDeclaredField("users").apply { isAccessible = true }
        .get(server.users).let { (it as Map<*, *>).values.single { u -> u.toString() != "" && field(u!!, "email") == email }!! }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, so the name
     * must be declared directly on that class.
     */
    private fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)

    /** The drawer's 2006 opens the same AccountFragment in MainActivity. */
    private fun account(): AccountActivity = launch(AccountActivity::class.java).get()

    @Test
    fun accountOverviewShowsTheMember() {
        // The same email is passed to signIn, so the account on screen is the one backendUser()
        // and login() look up.
        signIn(email)
        val main = account()
        assertTrue(texts(main.window.decorView).contains(email))
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the label. The `single()`
        // below therefore also checks that the label occurs exactly once on the screen.
        val rows = arrayListOf<View>().also { main.window.decorView.findViewsWithText(it, main.getString(R.string.change_passwd), View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(rows.single().getGlobalVisibleRect(Rect()))
        assertTrue(main.window.decorView.tap(main.getString(R.string.change_passwd)))
        // Robolectric's nextStartedActivity removes the intent it returns, so the later check sees
        // only the intent started by the delete tap.
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.window.decorView.tap(main.getString(R.string.delete_account_btn)))
        assertEquals(DeleteAccountActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun logOutEndsTheSession() {
        val token = signIn(email)
        val main = account()
        // The first tap only opens a confirmation dialog. idle() lets it show before the dialog's
        // own logout button is tapped on the next line.
        assertTrue(main.window.decorView.tap(main.getString(R.string.logout))); idle()
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.tap(main.getString(R.string.logout))); idle()
        assertFalse(koin<AuthDataSource>().hasSavedAuthData())
        // The session must end on the server too: the old bearer token no longer resolves to a
        // user.
        assertEquals(null, server.users.userFor("Bearer $token"))
    }

    @Test
    fun changePassword() {
        signIn(email)
        val screen = launch(ChangePasswordActivity::class.java).get()
        assertEquals(screen.getString(R.string.current_password), screen.findViewById<TextView>(R.id.oldPassword).hint.toString())
        // The current-password field must mask its input.
        assertTrue(screen.findViewById<TextView>(R.id.oldPassword).transformationMethod is PasswordTransformationMethod)
        // secret1 is the password the tests log in with after signIn, as the final checks in this
        // file show.
        screen.submit(R.id.submit, R.id.oldPassword to "secret1", R.id.newPassword to "secret2", R.id.newPasswordAgain to "secret2")
        idle()
        assertTrue(screen.isFinishing)
        // The new password is accepted by the backend, so the change went through the API and was
        // not only saved locally.
        assertTrue(login("secret2"))
    }

    @Test
    fun deleteAccountAfterTypingTheEmail() {
        signIn(email)
        val screen = launch(DeleteAccountActivity::class.java).get()
        assertEquals(screen.getString(R.string.delete_account_username_title), screen.findViewById<TextView>(R.id.username).hint.toString())
        screen.submit(R.id.confirm, R.id.username to email)
        idle()
        // The deletion reached the backend, because the sign-in password no longer works. The
        // device copy of the auth data is cleared as well.
        assertFalse(login("secret1"))
        assertFalse(koin<AuthDataSource>().hasSavedAuthData())
    }

    @Test
    fun editProfileSavesTheName() {
        signIn(email)
        val screen = launch(UpdateProfileActivity::class.java).get()
        // Without the "verify" extra and for a registered member, the password row stays hidden.
        assertFalse(screen.findViewById<View>(R.id.etPassword).isShown)
        screen.submit(R.id.btnRegister, R.id.etFirstname to "Ali", R.id.etLastname to "Veli")
        idle()
        assertTrue(screen.isFinishing)
        // The first name is read from the backend record, not from the screen.
        assertEquals("Ali", field(backendUser(), "name"))
    }

    @Test
    fun becomeMemberAndVerifyThePhoneBySmsCode() {
        signIn(email)
        val user = backendUser()
        // Marks the backend user as not registered, so the account screen offers the
        // create-account row instead of the member rows.
        user.javaClass.getMethod("setRegistered", Boolean::class.java).invoke(user, false)
        val main = account()
        assertTrue(main.window.decorView.tap(main.getString(R.string.create_account)))
        assertEquals(UpdateProfileActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The "verify" extra sends the screen down the path that ends with the SMS code sheet.
        val screen = launch(UpdateProfileActivity::class.java, Intent().putExtra("verify", true)).get()
        // The email is left empty, so the phone number carries the sign-up.
        screen.submit(R.id.btnRegister, R.id.etEmail to "", R.id.etPhone to "5551112233",
            R.id.etPassword to "secret9", R.id.etPassword2 to "secret9")
        idle()
        // The backend keeps the pending code as the second value of a Pair. Reading it here lets
        // the test type the code without receiving an SMS.
        val code = (field(user, "pendingCode") as Pair<*, *>).second as String
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<TextView>(R.id.etCode).text = code
        sheet.findViewById<View>(R.id.btnPositive).performClick()
        idle()
        // Both flags must be set by the code check alone, because no other call is made after the
        // sheet's positive button.
        assertEquals(true, field(user, "phoneVerified"))
        assertEquals(true, field(user, "registered"))
    }

    @Test
    fun becomingAMemberWithAnEmailInUseMergesThatAccountAfterTheCode() {
        val other = "other${System.nanoTime()}@example.com"
        // Creates a second account straight through the API, so its email is already in use when
        // this member tries to take it.
        runBlocking { koin<ApiService>().register(LoginRequest(email = other, password = "secret5")) }
        signIn(email)
        val user = backendUser()
        user.javaClass.getMethod("setRegistered", Boolean::class.java).invoke(user, false)
        val screen = launch(UpdateProfileActivity::class.java).get()
        // Submitting an email that is in use opens a dialog. Its btnAction button is tapped next
        // to accept, and only then does the code sheet appear.
        screen.submit(R.id.btnRegister, R.id.etEmail to other, R.id.etPassword to "secret9", R.id.etPassword2 to "secret9")
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The code is again read from the member's pending Pair, as in the phone test.
        sheet.findViewById<TextView>(R.id.etCode).text = (field(user, "pendingCode") as Pair<*, *>).second as String
        sheet.findViewById<View>(R.id.btnPositive).performClick()
        idle()
        assertEquals(other, field(user, "email"))
        // After the merge exactly one backend record holds the other email, and it is this
        // member's. The merge must not leave two accounts with that address.
        assertEquals(1, (field(server.users, "users") as Map<*, *>).values.count { field(it!!, "email") == other })
    }

    @Test
    fun deleteRefusesAValueThatIsNotTheAccountsEmail() {
        signIn(email)
        val screen = launch(DeleteAccountActivity::class.java).get()
        screen.submit(R.id.confirm, R.id.username to "other@example.com")
        idle()
        // The error shown on the field is the same string as its hint.
        assertEquals(screen.getString(R.string.delete_account_username_title), screen.findViewById<TextView>(R.id.username).error)
        // The account still exists because the sign-in password still logs in.
        assertTrue(login("secret1"))
    }

    @Test
    fun aWrongCurrentPasswordKeepsTheOldOne() {
        signIn(email)
        val screen = launch(ChangePasswordActivity::class.java).get()
        screen.submit(R.id.submit, R.id.oldPassword to "secret0", R.id.newPassword to "secret2", R.id.newPasswordAgain to "secret2")
        idle()
        // The dialog must show the backend's message for a wrong current password.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Mevcut şifre hatalı"))
        assertFalse(screen.isFinishing)
        // The old password remains valid after the refused change.
        assertTrue(login("secret1"))
    }
}
