/*
 * Carries an optional email and phone, and either one left unset stays null.
 */
package com.obdenor.obdenor.common.model

data class MergeUserRequest(
    val email: String? = null,

    val phone: String? = null
)
