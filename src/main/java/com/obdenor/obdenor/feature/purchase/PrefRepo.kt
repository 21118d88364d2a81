/*
 * Declares stored user settings as getter and setter pairs: subscription end and expire dates, the
 * user's id, first and last name, sponsor, and access token id and hash, plus a read-only current
 * language.
 */
package com.obdenor.obdenor.feature.purchase

interface PrefRepo {

    fun setSubscriptionEndDate(endDate: String)

    fun getSubscriptionExpireDate(): String

    fun setSubscriptionExpireDate(subscriptionExpireDate: String)

    fun getCurrentLang(): Int

    fun getUserId(): Long

    fun setUserId(userId: Long)

    fun getUserFirstname(): String

    fun setUserFirstname(userFirstname: String)

    fun getUserLastname(): String

    fun setUserLastname(userLastname: String)

    fun getSponsor(): String

    fun setSponsor(sponsor: String)

    fun getAccessTokenId(): Long

    fun setAccessTokenId(accessTokenId: Long)

    fun getAccessTokenHash(): String

    fun setAccessTokenHash(accessTokenHash: String)
}
