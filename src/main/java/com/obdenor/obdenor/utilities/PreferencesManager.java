/*
 * Holds one lazily created, process-wide handle to the app's default SharedPreferences, taken from
 * the FaziletApplication instance, which must exist before the first get. Each put method writes
 * through apply: the value is visible to readers of these preferences at once and saved to disk in
 * the background, and no write failure is reported.
 */
package com.obdenor.obdenor.utilities;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.obdenor.obdenor.application.FaziletApplication;

public class PreferencesManager {

    /**
     * Shared key names, so readers and writers of these settings use the same strings.
     */
    public static final String KEY_IGNORE_BATTERY_ALERT = "ignore_battery_alert";
    public static final String KEY_HIJRI_DAYS = "KEY_HIJRI_DAYS";

    private static volatile PreferencesManager instance;
    private final SharedPreferences prefs;

    private PreferencesManager() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(FaziletApplication.getInstance());
    }

    public static PreferencesManager get() {
        if(instance == null) {
            synchronized (PreferencesManager.class) {
                if(instance == null) {
                    instance = new PreferencesManager();
                }
            }
        }
        return instance;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
    public void putString(String key, String value) {prefs.edit().putString(key, value).apply();
    }

}
