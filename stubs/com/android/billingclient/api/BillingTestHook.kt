// Test-only hook of the Play Billing stand-in: main code never sets it, so every purchase stays unpaid.
package com.android.billingclient.api

object BillingTestHook {
    private val owned = mutableListOf<Purchase>()
    private var next: Purchase? = null

    /** A test hands in the purchase the next billing flow ends with; it is owned from then on. */
    @JvmStatic
    @Synchronized
    fun payNextPurchase(purchase: Purchase?) {
        next = purchase
    }

    @JvmStatic
    @Synchronized
    fun reset() {
        owned.clear()
        next = null
    }

    @Synchronized
    internal fun takeNextPurchase(): Purchase? = next?.also { owned.add(it); next = null }

    @Synchronized
    internal fun owned(): List<Purchase> = owned.toList()

    @Synchronized
    internal fun acknowledge(token: String): Boolean = owned.any { it.purchaseToken == token }
}
