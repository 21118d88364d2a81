/*
 * Property delegate that ties a Long property on AppPreferences to one key, passing -1L to getLong
 * as the default unless another is given.
 */
package com.obdenor.obdenor.common.pref

import kotlin.reflect.KProperty

class LongPrefDelegate(
    private val key: String,
    private val default: Long = -1L
) {

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Long) {
        thisRef.writeLong(key, value)
    }

    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): Long {
        return thisRef.getLong(key, default)
    }
}
