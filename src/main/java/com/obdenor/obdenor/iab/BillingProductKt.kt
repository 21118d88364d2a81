/*
 * Converts Google SkuDetails, Huawei ProductInfo and Play ProductDetails into BillingProduct,
 * copying title, price and id. The SkuDetails and ProductInfo versions fill their matching store
 * field and let the wrapper default from it. The ProductDetails version sets neither store field,
 * so shouldUseHms is false and the wrapper is built from the details directly. Java callers reach
 * these as static methods of BillingProductKt.
 */
@file:JvmName("BillingProductKt")

package com.obdenor.obdenor.iab

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.obdenor.obdenor.billing.ProductWrapper
import com.huawei.hms.iap.entity.ProductInfo

/**
 * The sku becomes productId, and googleProduct makes the default wrapper wrap this SkuDetails.
 */
fun SkuDetails.toBillingProduct() = BillingProduct(title = this.title,
                                                                    price = this.price,
                                                                    productId = this.sku,
                                                                    googleProduct = this
                                                                )

/**
 * The title comes from productName, and results always report shouldUseHms as true.
 */
fun ProductInfo.toBillingProduct() = BillingProduct(title = this.productName,
                                        price = this.price,
                                        productId = this.productId,
                                        hmsProduct = this)

/**
 * A Play subscription: the first offer's first price; the ProductDetails is kept in the wrapper.
 */
fun ProductDetails.toBillingProduct() = BillingProduct(title = this.title,
                                        price = this.subscriptionOfferDetails?.firstOrNull()
                                            ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                                            ?.formattedPrice ?: "",
                                        productId = this.productId,
                                        wrapper = ProductWrapper(this))
