/*
 * Returns a share link and share text, both non-null strings.
 */
package com.obdenor.obdenor.common.model

data class UseRedeemCreditResponse(
    val shareLink: String,
    val shareContent: String
)
