/*
 * Detects right-to-left layout direction for a locale.
 */
package com.obdenor.obdenor.ext

import java.util.Locale

/**
 * Only the language codes "fa" and "ar" count as right-to-left.
 */
fun Locale.isRtl(): Boolean = language == "fa" || language == "ar"
