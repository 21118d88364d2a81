package com.obdenor.obdenor.feature.purchase

/**
 * The subscription calls of the backend; the same contract as BillingGate.
 */
interface PurchaseRepository : BillingGate
