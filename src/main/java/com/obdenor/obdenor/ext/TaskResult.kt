/*
 * Carries a task outcome; success and fail both default to null.
 */
package com.obdenor.obdenor.ext

data class TaskResult<T>(
    val success: T? = null,
    val fail: Exception? = null
)
