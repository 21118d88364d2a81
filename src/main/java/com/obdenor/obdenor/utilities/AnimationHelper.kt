/*
 * Drives a ViewPager2 through a scripted fake drag and sets views swaying sideways.
 * autoScrollPager's animator and its PagerAutoScrollListener share one Ref.IntRef: the listener
 * sets its sign for each pass, and the update callback multiplies each animated value by it before
 * dragging.
 */
package com.obdenor.obdenor.utilities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

object AnimationHelper {

    /**
     * Starts a fake drag on the first frame if none is active, so the pager is already dragging
     * when fakeDragBy is called.
     */
    private fun updatePagerOffset(animFactor: Ref.IntRef, pager: ViewPager2, animation: ValueAnimator) {
        val moveBy = (animFactor.element * (animation.animatedValue as Int)).toFloat()
        if (!pager.isFakeDragging) pager.beginFakeDrag()
        pager.fakeDragBy(moveBy)
    }

    fun autoScrollPager(pager: ViewPager2, distance: Int, duration: Long) {
        val scroller = ValueAnimator()
        val animFactor = Ref.IntRef()
        animFactor.element = 1

        scroller.interpolator = DecelerateInterpolator()
        if (!scroller.isRunning) {
            scroller.removeAllUpdateListeners()
            scroller.removeAllListeners()
            scroller.setIntValues(0, -distance)
            scroller.duration = duration
            // One repeat with RESTART gives two passes over 0 to -distance; with the factor at 1
            // and then -1, a distance of 100 yields offsets 0..-100 on the first pass and 0..100
            // on the second.
            scroller.repeatCount = 1
            scroller.repeatMode = ValueAnimator.RESTART
            scroller.addUpdateListener {
                updatePagerOffset(animFactor, pager, it)
            }
            scroller.addListener(PagerAutoScrollListener(animFactor, pager))
            scroller.start()
        }
    }

    /**
     * Slides the view 80 px left and back, 500 ms each way, forever; with fillAfter false the view
     * keeps no offset once the animation is cleared.
     */
    fun shiftViewLeft(view: View) {
        val anim = TranslateAnimation(0f, -80f, 0f, 0f)
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        anim.duration = 500
        anim.fillAfter = false
        view.startAnimation(anim)
    }

    fun shiftViewRight(view: View) {
        val anim = TranslateAnimation(0f, 80f, 0f, 0f)
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        anim.duration = 500
        anim.fillAfter = false
        view.startAnimation(anim)
    }

    private class PagerAutoScrollListener(
        private val ref: Ref.IntRef,
        private val pager: ViewPager2
    ) :
        AnimatorListenerAdapter() {

        /**
         * Ends the fake drag after the second pass so the pager leaves the drag state.
         */
        override fun onAnimationEnd(animation: Animator) {
            pager.endFakeDrag()
        }

        override fun onAnimationRepeat(animation: Animator) {
            ref.element = -1
        }

        override fun onAnimationStart(animation: Animator) {
            ref.element = 1
        }

    }

}
