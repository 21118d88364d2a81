/*
 * Base for numbered migrations; each subclass decides whether it is needed and how it finishes.
 */
package com.obdenor.obdenor.migration

abstract class Migration(
    val number: Int,
    val uid: String,
    val build: Int = 0
) {
    abstract fun isNeeded(): Boolean

    abstract fun finish()
}
