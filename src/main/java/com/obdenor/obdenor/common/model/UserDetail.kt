/*
 * Holds a user's contact and name fields plus verification flags, all nullable.
 */
package com.obdenor.obdenor.common.model

data class UserDetail(
    val email: String?,
    val phone: String?,
    val name: String?,
    val surname: String?,
    val emailVerified: Boolean?,
    val phoneVerified: Boolean?
)
