/*
 * Turns failures into error values and user-facing text. Network calls fail with throwables.
 * parseThrowable maps them to a BaseError, parseApiError reads the JSON body of an HTTP error into
 * ApiError, and parseMsg picks the string resource or message that the UI shows for a BaseError.
 */
package com.obdenor.obdenor.di.module

import android.content.Context
import com.obdenor.obdenor.R
import com.obdenor.obdenor.model.ApiThrowable
import com.obdenor.obdenor.common.model.BaseError
import com.obdenor.obdenor.common.model.network.ApiError
import com.google.gson.Gson
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

object ErrorUtil {

    @JvmStatic
    fun parseMsg(context: Context, err: BaseError): String {
        // Only Network, StringRes and Business give their own text; every other case shows the
        // generic unexpected_error string.
        val msg = when (err) {
            BaseError.Network -> context.getString(R.string.internet_connection)
            is BaseError.Generic -> context.getString(R.string.unexpected_error)
            BaseError.Http -> context.getString(R.string.unexpected_error)
            is BaseError.StringRes -> context.getString(err.stringRes)
            is BaseError.Business -> err.msg
            is BaseError.SSLError -> context.getString(R.string.unexpected_error)
            BaseError.Timeout -> context.getString(R.string.unexpected_error)
            BaseError.Authorization -> context.getString(R.string.unexpected_error)
        }
        // An empty result, such as a Business error with an empty msg, falls back to
        // unexpected_error, so the UI never shows a blank message.
        return msg.ifEmpty {
            context.getString(R.string.unexpected_error)
        }
    }


    @Throws(IOException::class)
    fun parseApiError(ex: HttpException) : ApiError? {
        // Returns null when there is no response or error body; reading the body with string() can
        // throw IOException.
        return ex.response()?.errorBody()?.string()?.let { errorInString ->
            val gson = Gson()
            gson.fromJson(errorInString, ApiError::class.java)
        }
    }

    /**
     * HttpException has no branch of its own, so it ends up as Generic(-1) like any other unknown
     * throwable.
     */
    fun parseThrowable(err: Throwable) =
        when (err) {
            is ApiThrowable -> err.err
            is UnknownHostException -> BaseError.Network
            is ConnectException -> BaseError.Network
            else -> BaseError.Generic(-1)
        }
}
