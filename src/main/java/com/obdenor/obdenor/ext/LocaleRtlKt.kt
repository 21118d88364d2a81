/*
 * Tells whether this locale's language is Persian or Arabic.
 */
package com.obdenor.obdenor.ext

import java.util.Locale

fun Locale.isRtl(): Boolean = language == "fa" || language == "ar"
