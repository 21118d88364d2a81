/*
 * Suspends until a Huawei Task finishes, then resumes with a TaskResult holding either the success
 * value or the failure exception.
 */
package com.obdenor.obdenor.ext

import com.huawei.hmf.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend inline fun <T> Task<T>.toSuspend() = suspendCoroutine<TaskResult<T>> { continuation ->
    addOnSuccessListener { continuation.resume(TaskResult(it)) }.addOnFailureListener { e ->
        continuation.resume(TaskResult(fail = e))
    }
}
