/*
 * Starts an endless horizontal shake on a view. The view moves 80 pixels left or right, then back,
 * 300 ms each way, repeating until its animation is cleared.
 */
package com.obdenor.obdenor.utilities

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object AnimUtil {
    fun startShakeToLeft(view: View) {
        val translate = TranslateAnimation(0f, -80f, 0f, 0f)
        translate.repeatCount = Animation.INFINITE
        translate.repeatMode  = Animation.REVERSE
        translate.duration = 300
        translate.interpolator = AccelerateInterpolator(1f)
        // With fillAfter false, the view snaps back to its own position once the animation stops.
        translate.fillAfter = false
        view.startAnimation(translate)
    }

    fun startShakeToRight(view: View) {
        val translate = TranslateAnimation(0f, 80f, 0f, 0f)
        translate.repeatCount = Animation.INFINITE
        translate.repeatMode  = Animation.REVERSE
        translate.duration = 300
        translate.interpolator = AccelerateInterpolator(1f)
        translate.fillAfter = false
        view.startAnimation(translate)
    }
}
