/*
 * Gson model pairing a purchase token with its order id under snake_case JSON keys.
 */
package com.obdenor.obdenor.iab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PurchaseShortInfo(
    @Expose
    @SerializedName("purchase_token")
    val purchaseToken: String,
    @Expose
    @SerializedName("order_id")
    val orderId: String,
)
