/*
 * Throwable helpers that attach a suppressed exception while skipping self-suppression, and render
 * a stack trace as a string.
 */
package app.util

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressedCompat(exception: Throwable) {
    // addSuppressed throws IllegalArgumentException when passed the same throwable, so that case
    // is skipped.
    if (this !== exception) {
        addSuppressed(exception)
    }
}

fun Throwable.stackTraceToString(): String {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
}
