/*
 * Reports whether the device has an active network, using network capabilities from Android Q
 * onward and the older NetworkInfo before that.
 */
package com.obdenor.obdenor.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

/**
 * Ağ bağlantısı kontrolü.
 */
object NetworkUtils {

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val network = cm.getNetworkCapabilities(cm.activeNetwork)
            // Only the transport type is tested: the active network counts when it runs over
            // Wi-Fi, cellular or Ethernet, and no active network gives false.
            return network != null && (
                network.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    network.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    network.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )
        }
        @Suppress("DEPRECATION")
        val info: NetworkInfo? = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected
    }
}
