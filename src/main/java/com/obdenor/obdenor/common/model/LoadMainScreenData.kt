/*
 * Carries optional DeepLinkData, which defaults to null when none is passed.
 */
package com.obdenor.obdenor.common.model

data class LoadMainScreenData(
    val deepLinkData: DeepLinkData? = null,
)
