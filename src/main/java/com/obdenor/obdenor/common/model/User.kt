/*
 * User record whose detail may be null, kept beside its id and registered flag.
 */
package com.obdenor.obdenor.common.model

data class User(
    val id: Long,
    val registered: Boolean,
    val detail: UserDetail?
)
