/*
 * Wraps a click callback and drops clicks that arrive within defaultInterval milliseconds of the
 * last accepted one.
 */
package com.obdenor.obdenor.utilities

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var defaultInterval: Int = 1000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // With the default 1000, a second tap 400 ms later is ignored.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) return
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
