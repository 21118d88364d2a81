package com.obdenor.obdenor.common.ext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import w7.j_2

/**
 * Awaits completion of a task in a non-blocking way.
 *
 * This function suspends the coroutine until the task completes,
 * and returns a [TaskResult] wrapper containing either the successful
 * result ([TaskResult.result]) or an exception ([TaskResult.exception]).
 *
 * @param T The type of task result.
 * @return [TaskResult] containing the result or exception.
 */
public suspend fun <T> j_2<T?>.await(): TaskResult<T> {
    // suspendCoroutine ignores cancellation; the caller stays suspended until a callback resumes
    // it, and resuming twice throws IllegalStateException.
    return suspendCoroutine { continuation ->
        g {
            continuation.resume(TaskResult(result = it))
        }.e {
            continuation.resume(TaskResult(exception = it))
        }
    }
}
