/*
 * Holds one credit entry's id, title, credit counts, nullable expiry and generated code count.
 */
package com.obdenor.obdenor.common.model

data class GiftItem(
    val creditUid: String,
    val title: String,
    val remainingCredit: Int,
    val totalCredit: Int,
    val expire: String?,
    val generatedCodeCount: Int
)
