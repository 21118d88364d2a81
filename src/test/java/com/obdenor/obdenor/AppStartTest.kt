/*
 * Lets Robolectric start the manifest's Application, then checks three things: Koin holds more
 * than 30 distinct definitions, every one of them resolves, and the district table answers a
 * query. stopKoin after the test clears the global container, so the next test can start its own.
 */
package com.obdenor.obdenor

import app.dao.DatabaseHolder
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test fun applicationStartsWithEveryKoinDefinitionAndTheDatabase() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is FaziletApplication)
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.size > 30)
        // Each failure is recorded with its definition and the message of the innermost cause,
        // found by following cause links to the end, so the assertion text names what broke.
        val failures = definitions.mapNotNull { def ->
            runCatching { koin.get<Any>(def.primaryType, def.qualifier) }.exceptionOrNull()
                ?.let { "$def: ${generateSequence(it) { e -> e.cause }.last().message}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        (app as FaziletApplication).notificationHandler
        // the database opens: the district table answers a query
        assertNotNull(DatabaseHolder.districtDao.getDefaults())
    }
}
