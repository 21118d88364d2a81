package com.obdenor.obdenor.utilities

import com.obdenor.obdenor.common.model.Times

/** How often the home screen refreshes content, the subscription and bookmarks. */
object TimeConstants {
    const val checkUpdateInterval = Times.ONE_DAY.toLong()
    const val subscriptionCheckInterval = Times.ONE_DAY.toLong()
    const val syncInterval = Times.ONE_HOUR.toLong()
}
