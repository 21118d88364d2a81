/*
 * Enumerates exactly two content kinds, Front and Back.
 */
package com.obdenor.obdenor.mvp.model

enum class ContentType {
    Front, Back
}
