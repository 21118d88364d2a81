/*
 * One-call SharedPreferences writers. Each opens an editor, puts one value and calls apply(),
 * which changes the in-memory value at once and writes to disk in the background.
 */
package com.obdenor.obdenor.data

import android.content.SharedPreferences

fun SharedPreferences.putBool(key: String, value: Boolean) =
    edit().putBoolean(key, value).apply()

fun SharedPreferences.putFloat(key: String, value: Float) =
    edit().putFloat(key, value).apply()

fun SharedPreferences.putInt(key: String, value: Int) =
    edit().putInt(key, value).apply()

fun SharedPreferences.putLong(key: String, value: Long) =
    edit().putLong(key, value).apply()

fun SharedPreferences.putString(key: String, value: String) =
    edit().putString(key, value).apply()
