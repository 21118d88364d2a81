package com.obdenor.obdenor.feature.main

import backend.BackendServer
import com.obdenor.obdenor.feature.welcome.OuterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AccessGateTest {
    private val server = BackendServer().start().also { System.setProperty("backend.url", it.url) }

    @After fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test fun withoutASavedSessionTheLauncherOpensOnboarding() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(30) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) }
        assertEquals(OuterActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }
}
