/*
 * Extension helpers for views: visibility switching, fading show and hide animations, keyboard
 * detection from the visible window frame, tablet landscape width, margins, padding, debounced
 * clicks and theme-based image tint. Visibility mostly goes through setVisible, which maps true to
 * VISIBLE and false to GONE; hide, setTextOrHide and both animations rely on it. The two
 * animations mirror each other between alpha 0 at scale 0.7 and full size, each over 250 ms.
 */
package com.obdenor.obdenor.common.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.obdenor.obdenor.common.model.CommonConstant

/**
 * Hides a view by setting visibility to gone.
 */
fun View.hide() {
    setVisible(false)
}

/**
 * The view keeps its layout space until the animation ends, and is left at alpha 0 and scale 0.7,
 * which showWithAnimation resets.
 */
fun View.hideWithAnimation() {
    animate()
        .alpha(0f)
        .scaleX(0.7f)
        .scaleY(0.7f)
        .setDuration(250)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                hide()
            }
        })
}

fun View.setInvisible(invisible : Boolean) {
    // Unlike setVisible(false), INVISIBLE keeps the view's space in the layout.
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.addKeyboardOpenListener(cb: (isOpen: Boolean) -> Unit) {
    // The callback runs on every layout pass, so it can receive the same state many times in a
    // row.
    viewTreeObserver.addOnGlobalLayoutListener {
        dispatchKeyboardState(this, cb)
    }
}

private fun dispatchKeyboardState(view: View, cb: (isOpen: Boolean) -> Unit) {
    val rect = Rect()
    view.getWindowVisibleDisplayFrame(rect)
    val displayHeight = view.rootView.height
    val keypadHeight = displayHeight - rect.bottom
    // The threshold is 15% of root height: with a 2000 px root, a gap above 300 px reports open
    // and 300 px or less reports closed.
    val octet = displayHeight * 0.15
    if (keypadHeight <= octet) cb.invoke(false) else cb.invoke(true)
}

fun View.setLandscapeWidthForTablet() {
    if (context.isLandscape() && CommonConstant.isTablet) {
        // Posted so the width is applied after the current layout pass; on a 2560 px wide screen
        // the view becomes 1536 px.
        post {
            val screenWidth = resources.displayMetrics.widthPixels
            val newWidth = (screenWidth * 0.6f).toInt()
            layoutParams.also {
                it.width = newWidth
                // Only linear and frame layout params are centered; other parent types keep their
                // gravity.
                when (it) {
                    is LinearLayout.LayoutParams -> it.gravity = Gravity.CENTER_HORIZONTAL
                    is FrameLayout.LayoutParams -> it.gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }
    }
}

fun View.setMargins(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(start, top, end, bottom)
    }
}

fun View.setPaddingAll(
    start: Int = paddingLeft,
    top: Int = paddingTop,
    end: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(start, top, end, bottom)
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { v ->
        onSafeClick(v)
    })
}

fun TextView.setTextOrHide(text: String?) {
    // Null and empty strings hide the view, but a string of spaces is still shown.
    if (text.isNullOrEmpty()) {
        hide()
    } else {
        setVisible()
        this.text = text
    }
}

fun ImageView.setTintFromAttr(@AttrRes attr: Int) {
    setTintColor(context.resolveColor(attr))
}

fun ImageView.setTintColor(@ColorInt color: Int) {
    // SRC_ATOP paints the color over the image's opaque pixels and keeps transparent areas clear.
    setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
}

fun View.setVisible(visible: Boolean = true) {
    visibility = when (visible) {
        true -> View.VISIBLE
        false -> View.GONE
    }
}

fun View.showWithAnimation(endAction: () -> Unit = {}) {
    // Starting values are set before the view becomes visible, so its first drawn frame is already
    // transparent and shrunk.
    alpha = 0f
    scaleX = 0.7f
    scaleY = 0.7f

    setVisible()

    animate()
        .scaleX(1f)
        .scaleY(1f)
        .alpha(1f)
        .setDuration(250)
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                endAction()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
}

fun TextView.setUnderline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Only the resolved resourceId is read, so the attribute must refer to a color resource rather
 * than a literal color.
 */
private fun Context.resolveColor(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return ContextCompat.getColor(this, typedValue.resourceId)
}
