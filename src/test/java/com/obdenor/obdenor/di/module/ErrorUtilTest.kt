/*
 * Checks how ErrorUtil turns failures into screen text. An unknown-host exception reads as the
 * no-connection string, a business error shows its own message, and a blank message falls back to
 * the unexpected-error string.
 */
package com.obdenor.obdenor.di.module

import android.app.Application
import com.obdenor.obdenor.R
import com.obdenor.obdenor.common.model.BaseError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorUtilTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test fun offlineErrorReadsAsNoConnectionAndBlankServerTextFallsBack() {
        val offline = ErrorUtil.parseThrowable(UnknownHostException())
        assertEquals(context.getString(R.string.internet_connection), ErrorUtil.parseMsg(context, offline))

        // With a non-blank message the text comes back as given; the code 1003 does not change it.
        assertEquals("Kod geçersiz", ErrorUtil.parseMsg(context, BaseError.Business("Kod geçersiz", 1003)))
        assertEquals(context.getString(R.string.unexpected_error), ErrorUtil.parseMsg(context, BaseError.Business("")))
    }
}
