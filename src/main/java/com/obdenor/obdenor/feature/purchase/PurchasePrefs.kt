package com.obdenor.obdenor.feature.purchase

/**
 * Session settings under purchase names (see PurchasePrefsImpl for the preference each one uses).
 */
interface PurchasePrefs {
    var purchaseTime: Long
    var trialEndTime: Long
    val purchaseCount: Int
    var receiptData: String
    var expiryDate: String
    var orderId: String
    var purchaseToken: String
    /**
     * Boxed, so callers must handle null.
     */
    var purchaseLevel: Int?
    var productId: String
    var purchaseState: Int
    var isTrialActive: Boolean
    val isRestored: Boolean
    var isPremium: Boolean

    fun saveSponsor(value: String)
    fun updateEndDate(endDate: String)
}
