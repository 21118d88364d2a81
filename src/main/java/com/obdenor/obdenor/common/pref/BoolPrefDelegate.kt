/*
 * Property delegate that ties a Boolean property on AppPreferences to one key, reading through
 * getBoolean with a default of false unless given.
 */
package com.obdenor.obdenor.common.pref

import kotlin.reflect.KProperty

class BoolPrefDelegate(
    private val key: String,
    private val default: Boolean = false
) {

    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Boolean) {
        thisRef.writeBoolean(key, value)
    }

    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): Boolean {
        return thisRef.getBoolean(key, default)
    }
}
