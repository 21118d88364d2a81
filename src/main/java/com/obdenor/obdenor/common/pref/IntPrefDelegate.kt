/*
 * Property delegate that ties an Int property on AppPreferences to one key, passing -1 to getInt
 * as the default unless given.
 */
package com.obdenor.obdenor.common.pref

import kotlin.reflect.KProperty

class IntPrefDelegate(
    private val key: String,
    private val default: Int = -1
) {

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Int) {
        thisRef.writeInt(key, value)
    }

    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): Int {
        return thisRef.getInt(key, default)
    }
}
