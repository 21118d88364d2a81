/*
 * Membership reply with id, token, optional user detail and verification.
 */
package com.obdenor.obdenor.common.model

data class BecomeMemberResponse(
    val id: Long,
    val registered: Boolean,
    val detail: UserDetail?,
    val token: String,
    val verify: AccountVerify? = null
)
