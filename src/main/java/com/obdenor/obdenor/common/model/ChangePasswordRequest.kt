/*
 * Request body pairing the current password with the new one.
 */
package com.obdenor.obdenor.common.model

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
