package com.obdenor.obdenor.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/** Written in Kotlin: Dp and the corner shapes are inline classes, which Java cannot call. */
abstract class AppShapes {
    companion object {
        /**
         * Sizes 4, 6 and 10 go, in increasing order, into Shapes' three arguments.
         */
        private val shapes = Shapes(RoundedCornerShape(4.dp), RoundedCornerShape(6.dp), RoundedCornerShape(10.dp))

        @JvmStatic
        fun getShapes(): Shapes = shapes
    }
}
