/*
 * Keeps app-wide mutable state beside fixed package, product, timing and address constants;
 * channel() reads isTablet on each call.
 */
package com.obdenor.obdenor.common.model

import android.content.Context

object CommonConstant {

    /**
     * Must be assigned before any read, or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    var isTablet = false
    var DEFAULT_VIDEO_URL=""
    fun channel() =
        if (isTablet) {
            "tablet"
        } else {
            "mobile"
        }
    const val API_APP_PKG_NAME = "com.obdenor.obdenor"
    const val SKU_YEARLY = "subscription_yearly"
    const val SKU_API_YEARLY = "subs.basic.yearly"
    const val SPLASH_DURATION = 500L
    const val KEY_LAST_UPDATE = "lastUpdateTime"
    const val SIGNIFICANT_LOCATION_CHANGE_METERS = 3000
    const val SKU_GIFT_1="gift.pack.1"
    const val PRIVACY_URL="https://www.prayer-calendar.example/gizlilik-politikasi"
    const val TERMS_URL="https://www.prayer-calendar.example/hukum-ve-kosullar"
    const val GIFT_URL="https://www.prayer-calendar.example/gift"
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds, seven days, within Int range.
     */
    const val SUBS_ALERT_TIME = 7 * 24 * 60 * 60 * 1000
    const val ILMIHAL_URL = "https://books-publisher.example/ilmihal/"

}
