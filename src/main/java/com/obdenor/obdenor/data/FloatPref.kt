/*
 * Property delegate that keeps a Float in PrefWrapper under its key. Reads pass -1f as the
 * fallback unless another default is given.
 */
package com.obdenor.obdenor.data

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatPref(
    private val key: String,
    private val defValue: Float = -1f,
) :
    ReadWriteProperty<PrefWrapper, Float> {
    override fun getValue(thisRef: PrefWrapper, property: KProperty<*>): Float {
        return thisRef.getFloat(key, defValue)
    }

    override fun setValue(thisRef: PrefWrapper, property: KProperty<*>, value: Float) {
        thisRef.setFloat(key, value)
    }
}
