/*
 * Launching MainActivity with no saved session must lead to OuterActivity.
 */
package com.obdenor.obdenor.feature.main

import com.obdenor.obdenor.AppTest
import com.obdenor.obdenor.feature.welcome.OuterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AccessGateTest : AppTest() {

    @Test fun withoutASavedSessionTheLauncherOpensOnboarding() {
        val main = launch(MainActivity::class.java).get()
        // idle(30) lets the session check finish before the started activity is read.
        idle(30)
        assertEquals(OuterActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
