package com.obdenor.obdenor.feature.auth

import com.obdenor.obdenor.common.model.User
import com.obdenor.obdenor.common.pref.EncryptedTokenStore
import com.obdenor.obdenor.fake
import com.obdenor.obdenor.feature.purchase.PurchasePrefsImpl
import com.obdenor.obdenor.initPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthControllerImplTest {
    @Test
    fun savedSessionIsKeptEncryptedAndLogoutEndsIt() {
        val prefs = initPrefs()
        val auth = AuthControllerImpl(PurchasePrefsImpl(), fake(), EncryptedTokenStore(prefs))
        assertFalse(auth.hasSavedAuthData())

        auth.saveAuthDataNew("jwt-1", "2030-01-01", User(7, true, null), 1001)
        assertEquals("jwt-1", auth.getToken())
        assertNotEquals("jwt-1", prefs.accessToken)
        assertTrue(auth.hasSavedAuthData())
        assertTrue(auth.isLoggedIn())
        assertTrue(auth.isRememberMe())
        assertEquals(7L, auth.getUserId())
        assertEquals("2030-01-01", prefs.subsExpireDate)

        auth.logout()
        assertFalse(auth.hasSavedAuthData())
        assertEquals("", prefs.subsExpireDate)
    }
}
