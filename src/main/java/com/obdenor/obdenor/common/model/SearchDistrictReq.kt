/*
 * Every field defaults to null, so coordinates, search text, both or neither may be sent.
 */
package com.obdenor.obdenor.common.model

data class SearchDistrictReq(
    val lat: Double? = null,
    val lng: Double? = null,
    val search: String? = null
)
