package com.obdenor.obdenor.common.ext

/**
 * Runs a block of code safely:
 * if it succeeds, returns its result,
 * otherwise catches the exception and returns null.
 */
inline fun <T> runOrNull(
    block: () -> T
): T? {
    // Only Exception is caught; Errors propagate, and a null result looks like a failure.
    try {
        return block()
    } catch (ex: Exception) {
        return null
    }
}
