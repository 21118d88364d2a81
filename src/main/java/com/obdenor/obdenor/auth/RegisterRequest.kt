/*
 * Registration body; the two name fields are sent under the keys first_name and last_name.
 */
package com.obdenor.obdenor.auth

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    val email: String,
    val phone: String,
    val password: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String
)
