/*
 * Holds a parsed link's parts and query parameters, with shared keys for link hosts, navigation
 * targets and push-message data fields.
 */
package com.obdenor.obdenor.common.model

import java.util.HashMap

data class DeepLinkData(
    val schema: String? = null, var host: String? = null, var path: String? = null,
    var params: HashMap<String, String>? = null, var rawUrl: String? = null
) {
    companion object {


        const val NAV_TO = "navto"

        const val HOLY_DAYS = "holy_days"
        const val COMPASS = "qibla"
        const val ALL_TIMES = "all_times"
        const val VIDEO = "videos"
        const val SHARE_FRONT = "share_front_content"
        const val WEB_SITE = "prayer-calendar.example"
        const val ILMIHAL = "ilmihal"
        const val GIFT = "gift"
        const val SETTINGS = "settings"
        const val REDEEM="r"
        /**
         * FCM_CUSTOM_DATA_DEEP_LINK and NAV_TO share the value "navto", so either constant matches
         * the same key.
         */
        const val FCM_CUSTOM_DATA_DEEP_LINK = "navto"
        const val FCM_CUSTOM_DATA_DATE = "date"
        const val FCM_CUSTOM_DATA_URL = "url"
    }
}
