/*
 * Each helper writes one typed value through a fresh editor and apply, which updates the in-memory
 * values at once and writes them to disk asynchronously.
 */
package com.obdenor.obdenor.common.pref

import android.content.SharedPreferences

fun SharedPreferences.saveBoolean(key: String, value: Boolean) {
    this.edit().putBoolean(key, value).apply()
}

fun SharedPreferences.saveFloat(key: String, value: Float) {
    this.edit().putFloat(key, value).apply()
}

fun SharedPreferences.saveInt(key: String, value: Int) {
    this.edit().putInt(key, value).apply()
}

fun SharedPreferences.saveLong(key: String, value: Long) {
    this.edit().putLong(key, value).apply()
}

fun SharedPreferences.saveString(key: String, value: String) {
    this.edit().putString(key, value).apply()
}
