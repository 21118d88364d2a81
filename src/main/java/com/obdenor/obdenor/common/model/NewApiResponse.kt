package com.obdenor.obdenor.common.model

/**
 * Envelope of every new-backend answer: the payload travels under data.
 */
data class NewApiResponse<T>(val data: T?)
