/*
 * Request to turn the account into a member; verify defaults to false.
 */
package com.obdenor.obdenor.common.model

data class BecomeMemberRequest(
    val password: String,
    val email: String,
    val phone: String,
    val verify: Boolean = false
)
