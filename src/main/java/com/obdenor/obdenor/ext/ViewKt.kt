/*
 * Visibility, margin, click and tint helpers for Android views. hide and setTextOrHide both go
 * through show, which switches between VISIBLE and GONE, while invisible switches between VISIBLE
 * and INVISIBLE.
 */
package com.obdenor.obdenor.ext

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import com.obdenor.obdenor.utilities.SafeClickListener
import com.obdenor.obdenor.utilities.ThemeUtil

fun View.hide() = show(false)

/**
 * The default is false, so calling invisible() with no argument makes the view VISIBLE.
 */
fun View.invisible(invisible: Boolean = false) {
    visibility = when (invisible) {
        true -> View.INVISIBLE
        else -> View.VISIBLE
    }
}

/**
 * Sides left out are reset to 0, and nothing happens if the layout params lack margins.
 */
fun View.setMargins(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
}

/**
 * crossinline is needed because the lambda runs inside the SafeClickListener callback, not
 * directly in this function.
 */
inline fun View.setSafeOnClickListener(crossinline onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener {
        onSafeClick(it)
    })
}

/**
 * Null or "" hides the view with GONE; otherwise show() runs first so a previously hidden view
 * reappears.
 */
fun TextView.setTextOrHide(text: String?) {
    when {
        text.isNullOrEmpty() -> hide()
        else -> {
            show()
            this.text = text
        }
    }
}

fun ImageView.setThemedTintColor(@AttrRes colorAttrRes: Int) =
    setTint(ThemeUtil.getColorAttr(context, colorAttrRes))

/**
 * SRC_ATOP paints the colour only over the image's non-transparent pixels.
 */
fun ImageView.setTint(color: Int) =
    setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

fun View.show(show: Boolean = true) {
    visibility = when (show) {
        true -> View.VISIBLE
        else -> View.GONE
    }
}
