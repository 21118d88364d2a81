/*
 * Profile update body whose verify flag stays false unless a caller passes true.
 */
package com.obdenor.obdenor.common.model

data class UpdateProfileRequest(
    val email: String,
    val phone: String,
    val name: String,
    val surname: String,
    val verify: Boolean = false
)
