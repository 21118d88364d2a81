package com.obdenor.obdenor.common.ext

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.CancellationException
import com.google.android.gms.tasks.Task
import com.obdenor.obdenor.ext.TaskResult

/**
 * Awaits completion of a task in a non-blocking way.
 *
 * This function suspends the coroutine until the task completes,
 * and returns a [TaskResult] wrapper containing either the successful
 * result ([TaskResult.success]) or an exception ([TaskResult.fail]).
 *
 * @param T The type of task result.
 * @return [TaskResult] containing the result or exception.
 */
public suspend fun <T> Task<T?>.await(): TaskResult<T> {
    // suspendCoroutine ignores cancellation; the caller stays suspended until a callback resumes
    // it, and resuming twice throws IllegalStateException.
    return suspendCoroutine { continuation ->
        addOnSuccessListener {
            continuation.resume(TaskResult(success = it))
        }.addOnFailureListener {
            continuation.resume(TaskResult(fail = it))
        }.addOnCanceledListener {
            continuation.resume(TaskResult(fail = CancellationException("Task was cancelled")))
        }
    }
}
