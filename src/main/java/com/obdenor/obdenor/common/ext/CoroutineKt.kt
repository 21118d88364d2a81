package com.obdenor.obdenor.common.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper to launch the provided [block] using Dispatchers.IO within the current CoroutineScope.
 */
fun CoroutineScope.launchIo(block: suspend CoroutineScope.() -> Unit) {
    // Launches on this scope's dispatcher, then switches so block runs on Dispatchers.IO.
    launch {
        withIoDispatcher { block() }
    }
}

/**
 * Dispatchers.IO context wrapper for the provided [operation].
 */
suspend fun <T> withIoDispatcher(operation: suspend () -> T): T =
    withContext(Dispatchers.IO) { operation() }
