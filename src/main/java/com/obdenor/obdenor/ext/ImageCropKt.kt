package com.obdenor.obdenor.ext

import android.graphics.Matrix
import android.view.View
import android.widget.ImageView

/**
 * Applies a bottom-crop transform to any [ImageView].
 *
 * The image is scaled to fill the view's width while keeping aspect ratio,
 * then translated upward so the bottom of the drawable is anchored at the
 * bottom of the view (mirrors [android.widget.ImageView.ScaleType.CENTER_CROP]
 * but crops from the top instead of centering).
 *
 * The transform is applied in a posted callback after layout; the view stays
 * invisible until then.
 */
fun ImageView.bottomCrop() {
    // MATRIX is required for imageMatrix to take effect. The view is hidden so the unscaled frame
    // never shows before the posted transform runs.
    scaleType = ImageView.ScaleType.MATRIX
    visibility = View.INVISIBLE

    // Posted so it runs after layout, when measuredWidth and measuredHeight are set. A null
    // drawable at that point throws.
    post {
        val matrix = Matrix()
        val drawableW = drawable.intrinsicWidth
        val drawableH = drawable.intrinsicHeight
        val viewW = measuredWidth
        val viewH = measuredHeight

        // Scale is set by width alone. For example, a 1080x600 view and a 540x400 drawable give
        // scale 2.0 and scaledH 800.
        val scale = viewW.toFloat() / drawableW
        val scaledH = drawableH * scale

        matrix.setScale(scale, scale)

        // Anchor the bottom of the drawable to the bottom of the view.
        if (scaledH > viewH) {
            // With the numbers above, dy is 600 - 800 = -200, so the top 200px are cropped. If
            // scaledH is no more than viewH, there is no shift and the image sits at the top.
            val dy = viewH - scaledH
            matrix.postTranslate(0f, dy)
        }

        visibility = View.VISIBLE
        imageMatrix = matrix
    }
}

/**
 * Applies a top-crop transform to any [ImageView].
 *
 * The image is scaled to fill the view's width while keeping aspect ratio,
 * then anchored at the top so any overflow is cropped at the bottom
 * (mirrors [android.widget.ImageView.ScaleType.CENTER_CROP] but always
 * shows the top region of the drawable).
 *
 * The transform is applied in a posted callback after layout; the view stays
 * invisible until then.
 */
fun ImageView.topCrop() {
    scaleType = ImageView.ScaleType.MATRIX
    visibility = View.INVISIBLE

    post {
        val matrix = Matrix()
        val drawableW = drawable.intrinsicWidth
        val drawableH = drawable.intrinsicHeight
        val viewW = measuredWidth
        val viewH = measuredHeight

        // No translation is applied, so the drawable's top edge stays at the view's top edge. Any
        // overflow falls off the bottom.
        val scale = viewW.toFloat() / drawableW
        val scaledH = drawableH * scale

        matrix.setScale(scale, scale)

        if (scaledH > viewH) {
            matrix.postTranslate(0f, 0f)
        }

        visibility = View.VISIBLE
        imageMatrix = matrix
    }
}
