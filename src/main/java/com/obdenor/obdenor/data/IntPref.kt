/*
 * Delegates an Int property to PrefWrapper by key. Reads pass -1 as the fallback by default, and
 * each assignment calls setInt with the same key.
 */
package com.obdenor.obdenor.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPref(private val key: String, private val defValue: Int = -1) :
    ReadWriteProperty<PrefWrapper, Int> {
    override fun getValue(thisRef: PrefWrapper, property: KProperty<*>): Int {
        return thisRef.getInt(key, defValue)
    }

    override fun setValue(thisRef: PrefWrapper, property: KProperty<*>, value: Int) {
        thisRef.setInt(key, value)
    }
}
