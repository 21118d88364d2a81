/*
 * Property delegate that ties a Float property on AppPreferences to one key, passing -1f to
 * getFloat as the default unless another is given.
 */
package com.obdenor.obdenor.common.pref

import kotlin.reflect.KProperty

class FloatPrefDelegate(
    private val key: String,
    private val default: Float = -1f
) {

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Float) {
        thisRef.writeFloat(key, value)
    }

    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): Float {
        return thisRef.getFloat(key, default)
    }
}
