/*
 * Drops any click that comes less than intervalMillis after the last accepted one: with 1000 ms,
 * taps 400 ms and 1100 ms after an accepted tap run the callback only for the second.
 */
package com.obdenor.obdenor.common.ext

import android.os.SystemClock
import android.view.View

class SafeClickListener (
    private var intervalMillis: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
