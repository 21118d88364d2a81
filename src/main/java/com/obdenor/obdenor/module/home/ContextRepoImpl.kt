/*
 * Resolves string resource IDs through the Android Context passed to the constructor.
 */
package com.obdenor.obdenor.module.home

import android.content.Context

class ContextRepoImpl(private val context: Context) : ContextRepo {
    override fun getString(res: Int): String = context.getString(res)

}
