package com.obdenor.obdenor.auth

import com.google.gson.annotations.SerializedName

/**
 * Token of the old API, sent back as X-Token-Id and X-Token-Hash.
 */
data class AuthToken(
        @SerializedName("id")
        var id: Long = 0,
        @SerializedName("hash")
        var hash: String = ""
)
