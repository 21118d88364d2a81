/*
 * Pairs a User with a token string; both are non-null and required.
 */
package com.obdenor.obdenor.common.model

data class Login(
    val user:User,
    val token:String,
)
