// Stand-in for ML Kit's InputImage: a camera frame (which never comes) or an image a caller hands in with the codes it shows.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor(val rotationDegrees: Int, internal val rawValues: List<String>) {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int) = InputImage(rotationDegrees, emptyList())

        /** An image that shows these codes (there is no decoder: the caller says what it shows). */
        @JvmStatic
        fun showing(vararg rawValues: String) = InputImage(0, rawValues.toList())
    }
}
