/*
 * Handling a link ends in a message, an error, or data to navigate with.
 */
package com.obdenor.obdenor.common.model

sealed class DeepLinkHandleResult {
    data class Success(val msg: String) : DeepLinkHandleResult()
    data class Failure(val err: BaseError) : DeepLinkHandleResult()
    data class NavigateTo(val data: DeepLinkData) : DeepLinkHandleResult()
}
