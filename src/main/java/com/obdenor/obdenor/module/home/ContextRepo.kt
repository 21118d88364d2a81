/*
 * Declares a lookup that turns an Android string resource ID into text.
 */
package com.obdenor.obdenor.module.home

import androidx.annotation.StringRes

interface ContextRepo {
    fun getString(@StringRes res: Int): String
}
