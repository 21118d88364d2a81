@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

// Both functions work on the unboxed representation of Result values
fun createFailure(exception: Throwable): Any {
    // Returned unboxed, so throwOnFailure can recognise it.
    return Result.Failure(exception)
}

fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) {
        throw value.exception
    }
}
