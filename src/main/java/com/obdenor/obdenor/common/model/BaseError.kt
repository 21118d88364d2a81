/*
 * Sealed set of failure kinds; some carry numeric codes, an HTTP status, a message or a string
 * resource.
 */
package com.obdenor.obdenor.common.model

sealed class BaseError {
    companion object {
        /**
         * Negative sentinel codes; SSLError takes CODE_SSL as its default code.
         */
        const val GENERIC_ERROR_NOT_PARSED = -1
        const val CODE_CONNECTION = -2
        const val CODE_SSL = -3
    }

    object Network : BaseError()
    object Timeout : BaseError()
    class SSLError(val code: Int = CODE_SSL): BaseError()
    class Generic(val code: Int, val statusCode: Int = 0) : BaseError()
    object Http: BaseError()
    object Authorization : BaseError()
    data class Business(val msg: String, val code: Int = 0, val statusCode: Int = 0) : BaseError()
    data class StringRes(@androidx.annotation.StringRes val stringRes: Int) : BaseError()
}
