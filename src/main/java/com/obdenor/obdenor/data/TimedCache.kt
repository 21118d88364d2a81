/*
 * Holds one value until a deadline that construction and set move to timeoutMillis ahead. Reading
 * never extends it.
 */
package com.obdenor.obdenor.data

import timber.log.Timber

class TimedCache<T>(private var data: T, private val timeoutMillis: Long) {

    /**
     * This field holds the expiry time. With timeoutMillis 5000 and set at t, get returns data
     * through t+4999 and null from t+5000.
     */
    private var lastAccessTime = System.currentTimeMillis() + timeoutMillis

    init {
        Timber.i("init cachedTime ")
    }

    fun get(): T? {
        return if (lastAccessTime > System.currentTimeMillis()) {
            data
        } else {
            null
        }
    }

    fun set(newValue: T) {
        data = newValue
        lastAccessTime = System.currentTimeMillis() + timeoutMillis
    }

}
