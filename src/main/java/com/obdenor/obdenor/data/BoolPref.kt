/*
 * Property delegate that keeps a Boolean in PrefWrapper under a fixed key. The property name is
 * ignored, so two properties using one key share a value.
 */
package com.obdenor.obdenor.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BoolPref(private val key: String, private val defValue: Boolean = false) :
    ReadWriteProperty<PrefWrapper, Boolean> {
    override fun getValue(thisRef: PrefWrapper, property: KProperty<*>): Boolean {
        return thisRef.getBool(key, defValue)
    }

    override fun setValue(thisRef: PrefWrapper, property: KProperty<*>, value: Boolean) {
        thisRef.setBool(key, value)
    }
}
