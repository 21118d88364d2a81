/*
 * Password reset reply carrying a single request token.
 */
package com.obdenor.obdenor.common.model

data class PassForgotResponse(val requestToken: String)
