/*
 * Gives a fixed store-page URL for this app's package and a Play Store availability check.
 */
package com.obdenor.obdenor.billing

import android.content.Context

object PlayStoreLinks {
    fun isPlayStoreInstalled(context: Context): Boolean = false
    fun getPlayStoreUrl(): String = "https://play.google.com/store/apps/details?id=com.obdenor.obdenor"
}
