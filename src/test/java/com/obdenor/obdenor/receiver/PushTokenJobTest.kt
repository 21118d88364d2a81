/*
 * Checks that a new messaging token is always stored in prefs. While a session exists, the token
 * is also uploaded to the test server's user and marked as sent. The service is built and created
 * by Robolectric, and onNewToken is called directly.
 */
package com.obdenor.obdenor.receiver

import com.obdenor.obdenor.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

/** A new messaging token reaches the account while signed in (token upload). */
class PushTokenJobTest : AppTest() {
    private fun newToken(token: String) {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken(token)
        // The short sleep and the idle give the upload time to finish before anything is asserted.
        Thread.sleep(300)
        idle(2)
    }

    @Test fun signedInTheTokenIsUploaded() {
        val session = signIn()
        newToken("fcm-1")
        // The server's record for the signed-in session must hold the new token.
        assertEquals("fcm-1", server.users.userFor(session)!!.notifToken)
        assertEquals("fcm-1" to true, prefs.fcmToken to prefs.fcmTokenSentToApi)
    }

    @Test fun signedOutTheTokenIsOnlyKept() {
        newToken("fcm-2")
        assertEquals("fcm-2", prefs.fcmToken)
        assertFalse(prefs.fcmTokenSentToApi)
    }
}
