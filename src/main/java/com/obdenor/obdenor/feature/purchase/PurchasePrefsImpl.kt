/*
 * Maps each PurchasePrefs property onto an existing AppPreferences field, so every read and write
 * goes straight to the shared preference store with no caching. In places several properties map
 * onto one field.
 */
package com.obdenor.obdenor.feature.purchase

import com.obdenor.obdenor.common.pref.AppPreferences

class PurchasePrefsImpl : PurchasePrefs {

    private val prefs = AppPreferences.get

    override var purchaseToken: String
        get() = prefs.accessToken
        set(value) {
            prefs.accessToken = value
        }

    /**
     * orderId, receiptData and expiryDate use the same preference as updateEndDate, so writing one
     * replaces the others.
     */
    override var orderId: String
        get() = prefs.subsExpireDate
        set(value) {
            prefs.subsExpireDate = value
        }
    override var receiptData: String
        get() = prefs.subsExpireDate
        set(value) {
            prefs.subsExpireDate = value
        }
    override var expiryDate: String
        get() = prefs.subsExpireDate
        set(value) {
            prefs.subsExpireDate = value
        }

    override var productId: String
        get() = prefs.lastSubsExpireAlertShowDate
        set(value) {
            prefs.lastSubsExpireAlertShowDate = value
        }
    override var purchaseState: Int
        get() = prefs.autoRenewSource
        set(value) {
            prefs.autoRenewSource = value
        }
    override var isPremium: Boolean
        get() = prefs.firstConfigDialogShown
        set(value) {
            prefs.firstConfigDialogShown = value
        }
    /**
     * isRestored and purchaseCount have no setters and only reflect remindersEnabled and langId.
     */
    override val isRestored: Boolean
        get() = prefs.remindersEnabled

    override var isTrialActive: Boolean
        get() = prefs.isRegistered
        set(value) {
            prefs.isRegistered = value
        }
    /**
     * trialEndTime and purchaseTime both read and write prefs.userId, so setting purchaseTime to
     * 1000 makes trialEndTime return 1000 too.
     */
    override var trialEndTime: Long
        get() = prefs.userId
        set(value) {
            prefs.userId = value
        }
    override var purchaseTime: Long
        get() = prefs.userId
        set(value) {
            prefs.userId = value
        }
    override val purchaseCount: Int
        get() = prefs.langId
    /**
     * A null level is stored as -1, so reading back after setting null gives whatever
     * prefs.offerType holds for -1, not null.
     */
    override var purchaseLevel: Int?
        get() = prefs.offerType
        set(value) {
            prefs.offerType = value ?: -1
        }

    override fun saveSponsor(value: String) {
        prefs.sponsor = value
    }

    override fun updateEndDate(endDate: String) {
        prefs.subsExpireDate = endDate
    }
}
