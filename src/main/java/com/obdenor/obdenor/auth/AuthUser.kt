package com.obdenor.obdenor.auth

import com.google.gson.annotations.SerializedName

/**
 * User of the old API's login and register replies.
 */
data class AuthUser(
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null
)
