/*
 * Delegates a Long property to PrefWrapper under one key. Reads fall back to -1 by default, and
 * each assignment calls setLong with that key.
 */
package com.obdenor.obdenor.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPref(private val key: String, private val defValue: Long = -1) :
    ReadWriteProperty<PrefWrapper, Long> {
    override fun getValue(thisRef: PrefWrapper, property: KProperty<*>): Long {
        return thisRef.getLong(key, defValue)
    }

    override fun setValue(thisRef: PrefWrapper, property: KProperty<*>, value: Long) {
        thisRef.setLong(key, value)
    }
}
