package com.obdenor.obdenor.common.model

/**
 * A pending verification: type is "email" or "phone", message is shown to the user.
 */
data class AccountVerify(val type: String, val message: String?)
