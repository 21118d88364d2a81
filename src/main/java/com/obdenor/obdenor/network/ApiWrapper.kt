/*
 * Runs a suspending Retrofit call and turns every outcome into an ApiResponse. A successful
 * response with a non-null body becomes data. An HTTP error becomes a BaseError parsed from the
 * JSON error body. A thrown exception becomes a network, timeout or SSL error. Because the
 * function is inline and reified, it expands at each call site.
 */
package com.obdenor.obdenor.network

import com.obdenor.obdenor.common.model.network.ApiError
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.utilities.GsonProvider
import retrofit2.Response
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun <reified T> apiWrapper(
    crossinline service: suspend () -> Response<T>
): ApiResponse<T> = try {

    val response = service()
    val data = response.body()
    // A successful status with a null body, such as a 204, falls into the error branch with that
    // status code.
    if (response.isSuccessful && data != null) {
        ApiResponse(data)
    } else {
        val code = response.code()
        val errorString = response.errorBody()?.string()
        // An absent or malformed error body, or one with no message, yields the generic not-parsed
        // error, which still carries the HTTP status code.
        val error = try {
            val apiError = GsonProvider.get().fromJson(errorString, ApiError::class.java)
            val message = apiError.message
            if (message.isNullOrEmpty()) {
                BaseError.Generic(BaseError.GENERIC_ERROR_NOT_PARSED, code)
            } else {
                BaseError.Business(message, 0, code)
            }
        } catch (e: Exception) {
            BaseError.Generic(BaseError.GENERIC_ERROR_NOT_PARSED, code)
        }

        ApiResponse(error = error)
    }
} catch (e: Exception) {
    // Cancellation is rethrown so coroutine cancellation keeps propagating instead of becoming an
    // error response.
    if (e is CancellationException) throw e
    Timber.e(e)
    // SocketTimeoutException is not a TimeoutException, so both need their own branch. Any
    // exception not listed here is reported as a network error.
    val error = when (e) {
        is UnknownHostException -> BaseError.Network
        is TimeoutException -> BaseError.Timeout
        is SocketTimeoutException -> BaseError.Timeout
        is SSLException -> BaseError.SSLError()
        else -> BaseError.Network
    }

    ApiResponse(error = error)
}
