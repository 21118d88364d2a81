/*
 * Ties a non-null String property on AppPreferences to one key; a null default and a null read
 * both become an empty string.
 */
package com.obdenor.obdenor.common.pref

import kotlin.reflect.KProperty

class StringPrefDelegate(
    private val key: String,
    private val default: String? = ""
){
    operator fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: String) {
        thisRef.writeString(key, value)
    }

    operator fun getValue(thisRef: AppPreferences, property: KProperty<*>): String {
        return thisRef.getString(key, default ?: "") ?: ""
    }
}
