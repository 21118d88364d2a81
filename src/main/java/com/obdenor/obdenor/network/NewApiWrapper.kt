package com.obdenor.obdenor.network

import java.net.HttpURLConnection
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.NewApiResponse
import com.obdenor.obdenor.common.model.network.ApiError
import com.obdenor.obdenor.common.model.network.ApiResponse
import com.obdenor.obdenor.utilities.GsonProvider
import logging.AppLogger
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Runs a Retrofit call and turns every outcome into an ApiResponse. It rethrows only cancellation:
 * HTTP errors and other thrown exceptions both come back as a BaseError.
 */
suspend fun <T> apiWrapper(call: suspend () -> Response<NewApiResponse<T>>): ApiResponse<T> {
    return try {
        val response = call()

        if (response.isSuccessful) {
            // Any 2xx counts as success, even with no body, in which case data is null.
            ApiResponse(success = response.body()?.data, isSuccess = true)
        } else {
            val code = response.code()
            val errorBody = response.errorBody()?.string()
            ApiResponse(
                // A 401 always maps to Authorization, whatever the error body says or whether it
                // parses at all.
                error = if (code == HttpURLConnection.HTTP_UNAUTHORIZED) BaseError.Authorization else try {
                    val apiErrorResponse =
                        GsonProvider.get().fromJson(errorBody, ApiError::class.java)
                    val message = apiErrorResponse?.message
                    val errorCode = apiErrorResponse?.code ?: 0

                    if (!message.isNullOrEmpty()) {
                        BaseError.Business(
                            msg = message,
                            code = errorCode,
                            statusCode = code
                        )
                    } else {
                        // The error body parsed but had no message, so only the HTTP code is kept.
                        BaseError.Generic(code = BaseError.GENERIC_ERROR_NOT_PARSED, statusCode = code)
                    }
                } catch (e: Exception) {
                    // The error body is missing or not valid ApiError JSON, so only the HTTP code
                    // is kept.
                    BaseError.Generic(code = BaseError.GENERIC_ERROR_NOT_PARSED, statusCode = code)
                }
            )
        }
    } catch (ex: Exception) {
        if (ex is CancellationException) throw ex
        AppLogger.error(ex)
        // Exceptions other than the named types, including parse failures on a 2xx body,
        // also count as Network.
        ApiResponse(
            error = when (ex) {
                is UnknownHostException -> BaseError.Network
                is TimeoutException, is SocketTimeoutException -> BaseError.Timeout
                is SSLException -> BaseError.SSLError()
                else -> BaseError.Network
            }
        )
    }
}
