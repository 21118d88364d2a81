package com.obdenor.obdenor.common.pref

import android.content.SharedPreferences

/**
 * Each helper opens its own editor and applies at once, so several calls in a row make separate
 * edits.
 */
fun SharedPreferences.putBoolean2(key: String, value: Boolean) {
    this.edit().putBoolean(key, value).apply()
}

fun SharedPreferences.putFloat2(key: String, value: Float) {
    this.edit().putFloat(key, value).apply()
}

fun SharedPreferences.putInt2(key: String, value: Int) {
    this.edit().putInt(key, value).apply()
}

fun SharedPreferences.putLong2(key: String, value: Long) {
    this.edit().putLong(key, value).apply()
}

fun SharedPreferences.putString2(key: String, value: String) {
    this.edit().putString(key, value).apply()
}
