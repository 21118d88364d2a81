/*
 * Coroutine helpers that move work onto the IO dispatcher.
 */
package com.obdenor.obdenor.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Launches on the scope's own dispatcher first and then switches to IO, so the job is still
 * cancelled with the scope.
 */
internal fun CoroutineScope.launchIo(block: suspend CoroutineScope.() -> Unit) {
  launch {
    withIoDispatcher { block() }
  }
}

internal suspend fun <T> withIoDispatcher(b: suspend () -> T): T =
    withContext(Dispatchers.IO) { b() }
