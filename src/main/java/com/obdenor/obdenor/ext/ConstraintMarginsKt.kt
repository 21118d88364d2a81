package com.obdenor.obdenor.ext

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Sets both start and end margins to [margin] pixels.
 */
fun ConstraintLayout.LayoutParams.setHorizontalMargins(margin: Int) {
    // Start and end follow the layout direction, so setting both keeps the result symmetric in
    // RTL.
    marginEnd = margin
    marginStart = margin
}
