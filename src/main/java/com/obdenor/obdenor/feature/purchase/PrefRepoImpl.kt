/*
 * Implements PrefRepo by forwarding each getter and setter to one shared PrefWrapper instance.
 * Nothing is cached here, so every read reflects the latest write made through any holder of that
 * wrapper. The subscription end date and expire date share a single stored value.
 */
package com.obdenor.obdenor.feature.purchase

import com.obdenor.obdenor.data.PrefWrapper

class PrefRepoImpl : PrefRepo {
    override fun getCurrentLang(): Int {
        // Language comes from a method call, while every other value here is read or written as a
        // property.
        return pref.langId()
    }

    /**
     * Although it is declared after getCurrentLang, this property is set during construction, so
     * it is ready before any method runs.
     */
    private val pref = PrefWrapper.get

    override fun getUserId(): Long {
        return pref.userId
    }

    override fun setUserId(userId: Long) {
        pref.userId = userId
    }

    override fun getUserFirstname(): String {
        return pref.userFirstName
    }

    override fun setUserFirstname(userFirstname: String) {
        pref.userFirstName = userFirstname
    }

    override fun getUserLastname(): String {
        return pref.userLastName
    }

    override fun setUserLastname(userLastname: String) {
        pref.userLastName = userLastname
    }

    override fun setSubscriptionEndDate(endDate: String) {
        // This setter writes the same field as setSubscriptionExpireDate, so whichever of the two
        // is called last decides the value.
        pref.subsExpireDate = endDate
    }

    override fun getSubscriptionExpireDate(): String {
        return pref.subsExpireDate
    }

    override fun setSubscriptionExpireDate(subscriptionExpireDate: String) {
        pref.subsExpireDate = subscriptionExpireDate
    }

    override fun getSponsor(): String {
        return pref.sponsor
    }

    override fun setSponsor(sponsor: String) {
        pref.sponsor = sponsor
    }

    override fun getAccessTokenId(): Long {
        return pref.accessTokenId
    }

    override fun setAccessTokenId(accessTokenId: Long) {
        pref.accessTokenId = accessTokenId
    }

    override fun getAccessTokenHash(): String {
        return pref.accessTokenHash
    }

    override fun setAccessTokenHash(accessTokenHash: String) {
        pref.accessTokenHash = accessTokenHash
    }
}
